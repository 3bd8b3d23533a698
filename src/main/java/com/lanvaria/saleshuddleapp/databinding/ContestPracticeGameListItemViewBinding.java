/*
 * Exposes eight views of one list item layout as public final fields for data binding code to
 * read. Each field is set once, in the protected constructor, from the argument of the same name,
 * after ViewDataBinding has been given the binding component, root view and local field count.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContestPracticeGameListItemViewBinding extends ViewDataBinding {
    public final TextView contestPracticeGameGameNameTv;
    public final ImageView contestPracticeGameLogoBgIv;
    public final ImageView contestPracticeGameLogoIv;
    public final TextView contestPracticeGameNewTv;
    public final ConstraintLayout rootLayout;
    public final ImageView gameAttemptIv;
    public final ImageView shadow;
    public final ImageView trohyIv;

    /**
     * The view arguments come in field order. The fields are final, so pointing the binding at
     * other views means creating a new binding instance.
     */
    protected ContestPracticeGameListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contestPracticeGameGameNameTv, ImageView contestPracticeGameLogoBgIv, ImageView contestPracticeGameLogoIv, TextView contestPracticeGameNewTv, ConstraintLayout rootLayout, ImageView gameAttemptIv, ImageView shadow, ImageView trohyIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contestPracticeGameGameNameTv = contestPracticeGameGameNameTv;
        this.contestPracticeGameLogoBgIv = contestPracticeGameLogoBgIv;
        this.contestPracticeGameLogoIv = contestPracticeGameLogoIv;
        this.contestPracticeGameNewTv = contestPracticeGameNewTv;
        this.rootLayout = rootLayout;
        this.gameAttemptIv = gameAttemptIv;
        this.shadow = shadow;
        this.trohyIv = trohyIv;
    }
}
