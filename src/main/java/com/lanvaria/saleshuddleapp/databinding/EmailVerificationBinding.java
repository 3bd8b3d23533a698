/*
 * Binds a 17-view dialog layout into ProgressBinding and also keeps eleven of those views in its
 * own public fields. mapBindings fills the slot array, and the private constructor passes every
 * slot to the parent in that constructor's parameter order. It then assigns the same slots to the
 * local fields, so a local field and the argument given to the parent for that slot are one view
 * object. Only variable id 37 is accepted, and executeBindings writes nothing to the views; it
 * just clears the pending flag.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.SaleshuddleApp.R;
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog;

public class EmailVerificationBinding extends ProgressBinding {

    /**
     * Null since the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids cover slots 1 to 16; slot 0, the root ConstraintLayout, is found by its binding tag.
     */
    private static final SparseIntArray viewsIdMap;
    /**
     * Pending-rebind flag, read and written under this instance's lock.
     */
    private long dirtyFlags;
    // The layout's views under their id names, as VipLimitedAccessDialog reads them.
    public final AppCompatTextView titleTv, subTitleTv, descriptionTv, confirmVerificationTv, yourEmailVerifiedTv, okayBtn, resendLinkTv, logoutTv;
    /**
     * Slot 9, like confirmEmailProgress (slot 10) and emailSentIv (slot 14) below, is set once in
     * the constructor.
     */
    public final ConstraintLayout confirmVerificationContainer;
    public final ProgressBar confirmEmailProgress;
    public final AppCompatImageView emailSentIv;

    static {
        includes = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.contest_dialog_rules_cv, 1);
        viewsIdMap.put(R.id.image_container, 2);
        viewsIdMap.put(R.id.caution_iv, 3);
        viewsIdMap.put(R.id.strip_iv, 4);
        viewsIdMap.put(R.id.title_tv, 5);
        viewsIdMap.put(R.id.divider, 6);
        viewsIdMap.put(R.id.sub_title_tv, 7);
        viewsIdMap.put(R.id.description_tv, 8);
        viewsIdMap.put(R.id.confirm_verification_container, 9);
        viewsIdMap.put(R.id.confirm_email_progress, 10);
        viewsIdMap.put(R.id.confirm_verification_tv, 11);
        viewsIdMap.put(R.id.your_email_verified_tv, 12);
        viewsIdMap.put(R.id.okay_btn, 13);
        viewsIdMap.put(R.id.email_sent_iv, 14);
        viewsIdMap.put(R.id.resend_link_tv, 15);
        viewsIdMap.put(R.id.logout_tv, 16);
    }

    public EmailVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 16 ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsIdMap));
    }

    /**
     * Any id other than 37 returns false. A value for 37 that is not a VipLimitedAccessDialog
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (37 != variableId) {
            return false;
        }
        setVerificationState((VipLimitedAccessDialog) variable);
        return true;
    }

    public void setVerificationState(VipLimitedAccessDialog VerificationState) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression is bound, so this only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * True between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 2 is this class's only flag value; requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Slot 0 must be a ConstraintLayout, and slots 5, 7, 8, 11, 12, 13, 15 and 16 must be
     * AppCompatTextViews, or the casts throw. The argument order follows the ProgressBinding
     * constructor, not slot order.
     */
    private EmailVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (ProgressBar) bindings[10], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[8], (View) bindings[6], (AppCompatImageView) bindings[14], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[16], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[12]);
        // All bits set until invalidateAll overwrites them with 2.
        this.dirtyFlags = -1;
        // Each final field is assigned exactly once, from the slot its id maps to: title_tv is
        // slot 5, so titleTv takes bindings[5].
        this.titleTv = (AppCompatTextView) bindings[5];
        this.subTitleTv = (AppCompatTextView) bindings[7];
        this.descriptionTv = (AppCompatTextView) bindings[8];
        this.confirmVerificationContainer = (ConstraintLayout) bindings[9];
        this.confirmEmailProgress = (ProgressBar) bindings[10];
        this.confirmVerificationTv = (AppCompatTextView) bindings[11];
        this.yourEmailVerifiedTv = (AppCompatTextView) bindings[12];
        this.okayBtn = (AppCompatTextView) bindings[13];
        this.emailSentIv = (AppCompatImageView) bindings[14];
        this.resendLinkTv = (AppCompatTextView) bindings[15];
        this.logoutTv = (AppCompatTextView) bindings[16];
        // Removes the binding tag from contentLayout, a parent field, once mapBindings has read
        // it.
        this.contentLayout.setTag(null);
        // Records this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }
}
