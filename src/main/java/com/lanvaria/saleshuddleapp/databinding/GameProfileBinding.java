/*
 * Binds one game object to the game profile layout: its name, a formatted high score, the trophy
 * description and required score, the first profile entry's scenario and document name, and
 * whether the document card and video frame are shown. setGame stores the game, marks bit 0x1 and
 * requests a rebind; executeBindings snapshots the flags, reads every value from the game with
 * null checks, records which way each condition went in higher flag bits, then writes all the
 * views in one block. A null game or an empty profile list still binds, using fallbacks.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lanvaria.SaleshuddleApp.R;
import com.dorvovo.responce.game.Games;

import java.util.List;

public class GameProfileBinding extends GameProfileBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 to 38 come from these ids; slots 0 to 8 are the root container and the eight
        // views written in executeBindings, passed on by slot number in the constructor below.
        sViewsWithIds.put(R.id.swipe_to_refresh, 9);
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.game_list_item_game_iv, 11);
        sViewsWithIds.put(R.id.game_criteria_iv, 12);
        sViewsWithIds.put(R.id.game_list_item_new_tv, 13);
        sViewsWithIds.put(R.id.trohy_iv, 14);
        sViewsWithIds.put(R.id.divider6, 15);
        sViewsWithIds.put(R.id.game_profile_title_tv, 16);
        sViewsWithIds.put(R.id.exoplayer, 17);
        sViewsWithIds.put(R.id.video_play_icon_iv, 18);
        sViewsWithIds.put(R.id.video_thambnail_iv, 19);
        sViewsWithIds.put(R.id.docmuentIcon, 20);
        sViewsWithIds.put(R.id.document, 21);
        sViewsWithIds.put(R.id.linearLayout_faq, 22);
        sViewsWithIds.put(R.id.divider9, 23);
        sViewsWithIds.put(R.id.game_profile_scenario_tv, 24);
        sViewsWithIds.put(R.id.trophy_container_cl, 25);
        sViewsWithIds.put(R.id.divider3, 26);
        sViewsWithIds.put(R.id.game_profile_trophy_tv, 27);
        sViewsWithIds.put(R.id.game_profile_trophy_iv, 28);
        sViewsWithIds.put(R.id.game_profile_point_tv, 29);
        sViewsWithIds.put(R.id.game_profile_point_value_tv, 30);
        sViewsWithIds.put(R.id.game_profile_attempt_tv, 31);
        sViewsWithIds.put(R.id.game_profile_attempt_value_tv, 32);
        sViewsWithIds.put(R.id.game_profile_score_tv, 33);
        sViewsWithIds.put(R.id.divider7, 34);
        sViewsWithIds.put(R.id.game_to_go_container_cl, 35);
        sViewsWithIds.put(R.id.game_to_go, 36);
        sViewsWithIds.put(R.id.game_to_go_attempts, 37);
        sViewsWithIds.put(R.id.game_profile_play_game_bt, 38);
    }
    // bit 0x1: game, 0x2: full rebind; higher bits record which conditions were evaluated
    private long mDirtyFlags = -1L;
    /**
     * The card in slot 4 whose visibility follows the document URL; the base class does not expose
     * it.
     */
    @NonNull
    private final CardView mboundView4;

    public GameProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots, 0 to 38: the ids above fill 9 to 38 and the rest cover slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private GameProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow GameProfileBaseBinding's parameter order, not slot order: for example
        // slot 1 becomes gameNameTv, slot 3 videoFrame and slot 5 document_name.
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[10]
                ,(View) bindings[26]
                ,(View) bindings[15]
                ,(View) bindings[34]
                ,(View) bindings[23]
                ,(ImageView) bindings[20]
                ,(TextView) bindings[21]
                , (SimpleExoPlayerView) bindings[17]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[38]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[24]
                , (TextView) bindings[6]
                , (TextView) bindings[33]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (ImageView) bindings[28]
                , (TextView) bindings[27]
                , (TextView) bindings[36]
                , (TextView) bindings[37]
                , (ConstraintLayout) bindings[35]
                , (LinearLayout) bindings[22]
                , (FrameLayout) bindings[3]
                , (SwipeRefreshLayout) bindings[9]
                , (ImageView) bindings[14]
                , (ConstraintLayout) bindings[25]
                , (TextView) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
        );

        // Clear the tags mapping used on every view this class writes to, then attach the binding
        // to root.
        this.gameNameTv.setTag(null);
        this.highScoreTv.setTag(null);
        this.gameProfileContainer.setTag(null);
        this.gameProfileScenarioValueTv.setTag(null);
        this.gameProfileScoreValueTv.setTag(null);
        this.gameProfileTrophyDescriptionTv.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.videoFrame.setTag(null);
        this.document_name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the game id, the same number setGame passes to notifyPropertyChanged; other ids
        // return false.
        if (7 == variableId) {
            setGame((Games.Game) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable Games.Game Game) {
        this.mGame = Game;
        synchronized(this) {
            // OR keeps a pending full-rebind bit; either bit alone is enough for executeBindings
            // to redo all values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero under the lock so a setGame during this pass sets a fresh bit and causes
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Games.Game game = mGame;
        // Nonzero for a game change (0x1) or a full rebind (0x2); condition bits set later lie
        // above 0x3 and do not affect it.
        long gameDirtyFlags = dirtyFlags & 0x3L;
        List<Games.GameProfile> gameGameProfile;
        String highScoreText;
        String gameTrophyDescription;
        String gameTrophyScoreRequired;
        boolean hasDescription;
        boolean hasScoreRequired;
        boolean hasGameProfile;
        String gameProfile0DocumentName;
        int documentVisibility;
        int videoVisibility;
        String gameGameName;

        if (gameDirtyFlags != 0) {
            String gameHighScore;
            Games.GameTrophy gameTrophy;
            if (game != null) {
                // read game.highScore
                gameHighScore = game.getHighScore();
                // read game.gameName
                gameGameName = game.getGameName();
                // read game.gameTrophy
                gameTrophy = game.getGameTrophy();
                // read game.gameProfile
                gameGameProfile = game.getGameProfile();
            } else {
                // With no game every source value is null and the fallbacks below supply the
                // texts.
                gameGameProfile = null;
                gameHighScore = null;
                gameGameName = null;
                gameTrophy = null;
            }
            Resources resources = this.highScoreTv.getResources();
            // The high score goes in as a format argument of the high_score string resource, read
            // through highScoreTv's resources; a null score is passed unchanged.
            highScoreText = resources.getString(R.string.high_score, gameHighScore);
            if (gameTrophy != null) {
                // read game.gameTrophy.description
                gameTrophyDescription = gameTrophy.getDescription();
                // read game.gameTrophy.scoreRequired
                gameTrophyScoreRequired = gameTrophy.getScoreRequired();
            } else {
                gameTrophyDescription = null;
                gameTrophyScoreRequired = null;
            }
            int gameProfileSize;
            Games.GameProfile gameGameProfile0;
            if (gameGameProfile != null) {
                gameProfileSize = gameGameProfile.size();
                // getFromList returns null for an empty list, so an empty profile list yields no
                // first entry instead of throwing, and its size of 0 later marks that there is no
                // profile.
                gameGameProfile0 = getFromList(gameGameProfile, 0);
            } else {
                gameProfileSize = 0;
                gameGameProfile0 = null;
            }
            hasDescription = gameTrophyDescription != null;
            hasScoreRequired = gameTrophyScoreRequired != null;
            hasGameProfile = gameProfileSize > 0;
            // Each test records its outcome as a bit: description present sets 0x80, absent 0x40;
            // the pairs below follow the same scheme.
            if (gameDirtyFlags != 0) {
                dirtyFlags |= hasDescription ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 when a required score exists, else 0x4; 0x8 alone later decides whether ": "
                // plus the value is built.
                dirtyFlags |= hasScoreRequired ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x800 only when the list has at least one entry, which guards the get(0) call
                // further down.
                dirtyFlags |= hasGameProfile ? 0x800L : 0x400L;
            }
            String gameProfile0DocumentUrl;
            String gameProfile0VideoUrl;
            if (gameGameProfile0 != null) {
                // read game.gameProfile.get(0).documentUrl
                gameProfile0DocumentUrl = gameGameProfile0.getDocumentUrl();
                // read game.gameProfile.get(0).documentName
                gameProfile0DocumentName = gameGameProfile0.getDocumentName();
                // read game.gameProfile.get(0).videoUrl
                gameProfile0VideoUrl = gameGameProfile0.getVideoUrl();
            } else {
                gameProfile0DocumentUrl = null;
                gameProfile0DocumentName = null;
                gameProfile0VideoUrl = null;
            }
            boolean hasDocumentUrl = gameProfile0DocumentUrl != null;
            boolean hasVideoUrl = gameProfile0VideoUrl != null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDocumentUrl ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasVideoUrl ? 0x200L : 0x100L;
            }
            // GONE removes the view from the layout; a first profile entry without a document URL
            // therefore hides both the card and the document name.
            documentVisibility = hasDocumentUrl ? View.VISIBLE : View.GONE;
            videoVisibility = hasVideoUrl ? View.VISIBLE : View.GONE;
        } else {
            gameGameProfile = null;
            // Placeholders only: with neither the game bit nor the rebind bit, nothing below
            // writes to the views, so these values are never shown.
            documentVisibility = 0;
            gameProfile0DocumentName = null;
            highScoreText = null;
            gameTrophyDescription = null;
            gameTrophyScoreRequired = null;
            videoVisibility = 0;
            hasGameProfile = false;
            hasDescription = false;
            hasScoreRequired = false;
            gameGameName = null;
        }

        // Equals gameDirtyFlags here because the condition bits lie above 0x3; it gates every
        // fallback and every view write below.
        long bindingFlags = dirtyFlags & 0x3L;
        if (bindingFlags != 0) {
            if (!hasDescription) {
                // A missing trophy description becomes an empty string.
                gameTrophyDescription = "";
            }
        } else {
            gameTrophyDescription = null;
        }

        String gameGameProfileScenario;
        // Read only when 0x800 is set, so get(0) never runs on an empty list.
        if ((dirtyFlags & 0x800L) != 0) {
            Games.GameProfile firstGameProfile;
            if (gameGameProfile != null) {
                // read game.gameProfile.get(0)
                firstGameProfile = gameGameProfile.get(0);
            } else {
                firstGameProfile = null;
            }
            if (firstGameProfile != null) {
                // read game.gameProfile.get(0).scenario
                gameGameProfileScenario = firstGameProfile.getScenario();
            } else {
                gameGameProfileScenario = null;
            }
        } else {
            gameGameProfileScenario = null;
        }

        // Example: a required score of "500" gives ": 500"; without bit 0x8 the text stays null
        // until the fallback below.
        String scoreRequiredText = (dirtyFlags & 0x8L) != 0 ? ": " + gameTrophyScoreRequired : null;
        String scenarioText;
        if (bindingFlags != 0) {
            if (!hasScoreRequired) {
                // No required score shows ": N/A".
                scoreRequiredText = ": N/A";
            }
            // An empty or missing profile list shows an empty scenario; a first entry with a null
            // scenario passes null on.
            scenarioText = !hasGameProfile ? "" : gameGameProfileScenario;
        } else {
            scoreRequiredText = null;
            scenarioText = null;
        }

        if (bindingFlags != 0) {
            // All views are written together, and only when the game changed or a full rebind was
            // requested.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameTv, gameGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highScoreTv, highScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameProfileScenarioValueTv, scenarioText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameProfileScoreValueTv, scoreRequiredText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameProfileTrophyDescriptionTv, gameTrophyDescription);

            // The card and document_name share one visibility, so both appear or hide together
            // depending on the first entry's document URL.
            this.mboundView4.setVisibility(documentVisibility);

            // The video frame shows only when the first entry has a video URL; with no profile
            // entries it is GONE.
            this.videoFrame.setVisibility(videoVisibility);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.document_name, gameProfile0DocumentName);
            this.document_name.setVisibility(documentVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full rebind redoes every value and view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the game object do not trigger a
        // rebind; setGame must be called again.
        return false;
    }
}
