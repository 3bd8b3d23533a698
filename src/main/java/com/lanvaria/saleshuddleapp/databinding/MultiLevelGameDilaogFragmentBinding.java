/*
 * Exposes eleven views of a dialog layout as public final fields. They are filled by the protected
 * constructor after ViewDataBinding receives the binding component, root view and local field
 * count. The constructor takes its view arguments by position, and most fields are filled from an
 * argument with another name. So the argument order, not the names, decides which view each field
 * holds.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MultiLevelGameDilaogFragmentBinding extends ViewDataBinding {

    public final TextView achievementDialogFragmentAchievedTv;
    public final ConstraintLayout clRoot;
    public final ConstraintLayout clContent;
    public final ImageView ivClose;
    public final TextView lblGameName;
    public final TextView lblHowToWin;
    public final TextView levelCompletedLabel;
    public final LottieAnimationView levelUnlock;
    public final Button nextGame;
    public final RecyclerView rvCriterias;
    public final View viewOne;

    protected MultiLevelGameDilaogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ConstraintLayout clRoot, Guideline startGuideline, Guideline endGuideline, ConstraintLayout clContent, ImageView ivClose, View viewDivider, ConstraintLayout rankDetailTopBarCl, ConstraintLayout container, Guideline topGuideLine, Guideline bottomGuideline, TextView exam_name, TextView tvRulesTitle, TextView rank_detail_percentage_tv, TextView tvSubtitle, TextView tvMessage, LottieAnimationView lottieLoader, Button btnClose, RecyclerView rvList, View viewDivider2, TextView profileNameTv, TextView rank_profile_tv, TextView percentage_tv, TextView no_data_msgTv, ConstraintLayout leftConstLayout, ConstraintLayout rightConstLayout, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        // The title field takes tvTitle, the first view argument.
        this.achievementDialogFragmentAchievedTv = tvTitle;
        this.clRoot = clRoot;
        this.clContent = clContent;
        this.ivClose = ivClose;
        // lblGameName, lblHowToWin and levelCompletedLabel take tvRulesTitle, tvSubtitle and
        // tvMessage, skipping exam_name and rank_detail_percentage_tv between them.
        this.lblGameName = tvRulesTitle;
        this.lblHowToWin = tvSubtitle;
        this.levelCompletedLabel = tvMessage;
        // levelUnlock is the Lottie view passed as lottieLoader, and nextGame is the Button passed
        // as btnClose.
        this.levelUnlock = lottieLoader;
        this.nextGame = btnClose;
        this.rvCriterias = rvList;
        // viewOne takes the last argument, view, not the parameters named viewDivider or
        // viewDivider2.
        this.viewOne = view;
    }

}
