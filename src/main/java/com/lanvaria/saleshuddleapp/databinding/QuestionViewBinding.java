/*
 * Binds a question, a visibility flag and a text string to a question screen layout. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings takes and clears the
 * bits under the lock and updates only the views tied to the changed inputs. Bit 0x1 marks the
 * question, 0x2 the visibility flag, 0x4 the text, and 0x8 a full invalidation that every mask
 * includes.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Question;

public class QuestionViewBinding extends QuestionBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long dirtyFlags;

  static {
    // Slots 5 to 13 hold views with no binding expression, found by id; slots 0 to 4 are the
    // tagged views that receive data.
    viewIdMap.put(R.id.question_view_cantainer, 5);
    viewIdMap.put(R.id.question_view_question_timer_holder_fl, 6);
    viewIdMap.put(R.id.question_view_question_timer_tv, 7);
    viewIdMap.put(R.id.scroll_view, 8);
    viewIdMap.put(R.id.question_view_answer_options_holder_fl, 9);
    viewIdMap.put(R.id.question_view_category_point_tv, 10);
    viewIdMap.put(R.id.vertical_guideline_2, 11);
    viewIdMap.put(R.id.vertical_guideline_1, 12);
    viewIdMap.put(R.id.guideline3, 13);
  }

  public QuestionViewBinding(DataBindingComponent component, View root) {
    // mapBindings fills a 14-slot array from the root view before the private constructor casts
    // each slot.
    this(component, root, mapBindings(component, root, 14, sIncludes, viewIdMap));
  }

  private QuestionViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (Guideline) bindings[13], (FrameLayout) bindings[9], (ConstraintLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[10], (ConstraintLayout) bindings[0], (FrameLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (FrameLayout) bindings[6], (TextView) bindings[7], (ScrollView) bindings[8], (Guideline) bindings[12], (Guideline) bindings[11]);
    // All bits stay set until invalidateAll below narrows them to 0x8.
    this.dirtyFlags = -1L;
    this.questionText.setTag(null);
    this.rootLayout.setTag(null);
    this.blurContainer.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 31, 20 and 3 are handled and any other id returns false. A null visibility passes the
    // Boolean cast and later binds as hidden.
    if (31 == variableId) {
      setQuestion((Question) variable);
    } else if (20 == variableId) {
      setVisible((Boolean) variable);
    } else if (3 == variableId) {
      setText((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setText(String Text) {
    this.mText = Text;
    // Set under the same lock executeBindings uses, so a change made during a pass stays marked
    // for the next one.
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setQuestion(Question Question) {
    this.mQuestion = Question;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String questionQuestionTitle = null;
    int visibleBlurContainerVISIBLEGONE = 0;
    com.dorvovo.responce.game.Question question = mQuestion;
    boolean visibleBlurContainerGETVISIBILITYVISIBLEGONE = false;
    java.lang.Boolean visible = mVisible;
    java.lang.String text = mText;

    // 0x9 means the question changed or everything was invalidated. A null question leaves the
    // title null, which clears titleView.
    if ((dirtyFlags & 0x9L) != 0) {



        if (question != null) {
            // read question.questionTitle
            questionQuestionTitle = question.getQuestionTitle();
        }
    }
    // 0xa means visibility changed or everything was invalidated. safeUnbox turns a null Boolean
    // into false, so setVisible(null) gives View.GONE for both views.
    if ((dirtyFlags & 0xaL) != 0) {

            // read safeUnbox(visible)
            visibleBlurContainerGETVISIBILITYVISIBLEGONE = ViewDataBinding.safeUnbox(visible);
        if((dirtyFlags & 0xaL) != 0) {
            // Records the chosen branch in the local flag copy only: 0x20 when visible, 0x10 when
            // not.
            if(visibleBlurContainerGETVISIBILITYVISIBLEGONE) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read visible ? View.VISIBLE : View.GONE
        visibleBlurContainerVISIBLEGONE = ((visibleBlurContainerGETVISIBILITYVISIBLEGONE) ? (android.view.View.VISIBLE) : (View.GONE));
    }
    // 0xc means the text changed or everything was invalidated. The string goes to questionText as
    // it is, and null clears the view.
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.questionText, text);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The blur container and the icon share one visibility value, so they are shown or hidden
        // together.
        this.blurContainer.setVisibility(visibleBlurContainerVISIBLEGONE);
        this.iconView.setVisibility(visibleBlurContainerVISIBLEGONE);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, questionQuestionTitle);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x8 is in all three masks and on its own makes every
        // view rebind.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change is never reported.
        return false;
    }
}
