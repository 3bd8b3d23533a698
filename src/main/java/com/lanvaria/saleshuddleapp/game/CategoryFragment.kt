/*
 * Displays the category-selection screen for one game and passes the chosen category to the
 * hosting activity. onAttach binds the host as CategoryFragmentListener. onViewCreated reads back
 * the contest, game and mlgID arguments that newInstance wrote. setupViews then either builds the
 * category layout from data already held or asks a GameCategoryController, which gets this
 * fragment as its listener, to create a session. The listener overrides onSessionCreated,
 * onCategoriesLoaded and onError store the session id, build one of five card layouts chosen by
 * category count, or report the failure. Card taps share one 500 ms debounce flag and Handler,
 * both reset in onDestroyView, before openCategory forwards a zero-based index to the host.
 */
package com.lanvaria.saleshuddleapp.game

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.CategoryCardsBinding
import com.lanvaria.saleshuddleapp.databinding.CategoryItemBindingBase
import com.lanvaria.saleshuddleapp.databinding.GameCategoryBinding
import com.lanvaria.saleshuddleapp.databinding.GameCategoryBinding2
import com.lanvaria.saleshuddleapp.databinding.GameCategoryBinding3
import com.lanvaria.saleshuddleapp.databinding.GameProfileCardBaseBinding
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.contest.ContestResponse
import com.dorvovo.responce.game.Category
import com.dorvovo.responce.game.GameCategories
import com.dorvovo.responce.game.Games

class CategoryFragment : Fragment(),
    GameCategoryController.CategoryActivityListener {

    /**
     * Contract the host activity must implement; onAttach casts the context to it and throws if
     * the host does not.
     */
    interface CategoryFragmentListener {

        fun onDataRefreshed()
        fun onCategorySelected(index: Int, category: List<Category>, gameCategories: GameCategories)
        fun onCategoriesLoaded(gameCategories: GameCategories)
        fun onScreenReady()
        fun onCategoryFragmentReady(categoryFragment: CategoryFragment)
    }


    companion object {

        /**
         * Create instance of fragment
         */
        fun newInstance(contest: ContestResponse.Contest?, game: Games.Game, mlgID: Int): CategoryFragment {

            // Arguments survive fragment recreation; onViewCreated reads back exactly these three
            // keys and skips the contest entry when it was stored as null.
            val args = Bundle()
            args.putSerializable("contest", contest)
            args.putSerializable("game", game)
            args.putInt("mlgID", mlgID)
            val fragment = CategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * -1 is kept when the argument is missing, and is passed unchanged to createSession.
     */
    private var mlgID: Int = -1

    /**
     * Assigned in onViewCreated from the arguments; if it never gets assigned, onViewCreated shows
     * an error dialog and stops before setupViews.
     */
    lateinit var selectedGame: Games.Game

    private var contest: ContestResponse.Contest? = null
    /**
     * Assigned only in onCategoriesLoaded; setupViews checks isInitialized to choose between
     * inflating at once and starting a session.
     */
    lateinit var gameCategories: GameCategories

    /**
     * At most one of these five becomes non-null, the one matching the category count;
     * updateCategories relies on the others staying null.
     */
    private var category1Binding: CategoryItemBindingBase? = null
    private var category2Binding: GameCategoryBinding? = null
    private var category3Binding: GameCategoryBinding2? = null
    private var category4Binding: CategoryCardsBinding? = null
    private var category5Binding: GameCategoryBinding3? = null
    lateinit var categoryFragmentBinding: GameProfileCardBaseBinding

    /**
     * Sizes in sp for the remaining-questions counter, applied through TextView.textSize. Fewer
     * cards get larger text: 120 for one or two, 70 for three or four, 65 for five.
     */
    private val category5TextSize = 65.0f
    private val category4TextSize = 70.0f
    private val category3TextSize = 70.0f
    private val category2TextSize = 120.0f
    private val category1TextSize = 120.0f

    lateinit var categoryViewModel: GameCategoryController
    private lateinit var activityListener: CategoryFragmentListener
    lateinit var mContext: Context
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; it runs both the
     * click debounce and the delayed onScreenReady call.
     */
    private val handler = Handler()
    /**
     * Shared by all five click handlers, so while one open is pending, every further tap on any
     * card is ignored.
     */
    private var clickPending = false


    private fun setupViews() {

        // Passing this as the listener makes the overrides below the controller's callbacks, so
        // they can arrive any time after this point.
        categoryViewModel = GameCategoryController(requireActivity(), selectedGame, this)

        // Data already held means the layout can be built at once; otherwise a session is
        // requested and the layout waits for onCategoriesLoaded.
        if (this::gameCategories.isInitialized && gameCategories.data!!.categories!!.isNotEmpty()) {
            inflateCategoryLayout(gameCategories)
        }else{

            // A null contest id marks a game not launched from a contest; the game id is required
            // and throws if absent.
            if (contest==null){
                categoryViewModel.createSession(null,selectedGame.gameId!!,mlgID)
            }else{
                categoryViewModel.createSession(contest!!.contestId,selectedGame.gameId!!,mlgID)
            }
        }

        categoryFragmentBinding.setPlayer(App.player)
        categoryFragmentBinding.setGame(selectedGame)


        // The picture is loaded only when a URL exists, leaving the layout's own image in place
        // otherwise.
        if (App.player?.profileImageUrl != null) {
            val playerImageUrl = App.player?.profileImageUrl!!
            GlideManager.loadImageWithoutAnimation(playerImageUrl, requireView().findViewById<ImageView>(ViewIds.game_profile_player_pic_iv))
        }

        requireView().findViewById<TextView>(ViewIds.game_profile_player_game_score_tv).text =
            AppUtils.formatNumber(selectedGame.gameScore)

        requireView().findViewById<TextView>(ViewIds.game_profile_chronometer).visibility = View.VISIBLE
        // Called last, so the host receives a fragment whose controller and bindings are already
        // set.
        activityListener.onCategoryFragmentReady(this)

    }



    /**
     * redirect to questions flow
     */
    private fun openCategory(categoryNo: Int) {
        // The button sound plays on every tap, even when the category is then skipped.
        val soundManager = SoundManager.getInstance(mContext)
        val preferences = AppPreferences(mContext)
        soundManager.playSound(preferences.buttonSoundKey)
        // A category with no unsolved questions is not opened. onCategoriesLoaded seeds
        // unSolvedQuestion from the question count, so a category with an empty question list
        // always stops here.
        if (selectedGame.categories!![categoryNo].unSolvedQuestion == 0)
            return
        // categoryNo is zero-based: onCategory1Click sends 0 and onCategory5Click sends 4.
        activityListener.onCategorySelected(categoryNo, selectedGame.categories!! as MutableList<Category>, gameCategories)
    }



    /**
     * apply the text size for catgeory 1 text
     * @param view
     */
    private fun applyCategory1TextSize(view: View, size: Float) {

        // Every card reuses the question_remaining_tv id, so the lookup goes from card to item to
        // text view to reach the right instance; a flat findViewById would return only the first
        // match.
        view.findViewById<CardView>(ViewIds.principle_category_1)
            .findViewById<View>(ViewIds.principle_category_item_1)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size



    }
    /**
     * apply the text size for catgeory 2 text
     * @param view
     */
    private fun applyCategory2TextSize(view: View, size: Float) {

        // In the two-card layout, the principle and asking cards both get the size.
        view.findViewById<CardView>(ViewIds.principle_category_2)
            .findViewById<View>(ViewIds.principle_category_item_2)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.asking_category_2)
            .findViewById<View>(ViewIds.asking_category_item_2)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


    }


    /**
     * apply the text size for catgeory 3 text
     * @param view
     */
    private fun applyCategory3TextSize(view: View, size: Float) {


        view.findViewById<CardView>(ViewIds.principle_category_3)
            .findViewById<View>(ViewIds.principle_category_item_3)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.asking_category_3)
            .findViewById<View>(ViewIds.asking_category_item_3)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.presenting_category_3)
            .findViewById<View>(ViewIds.presenting_category_item_3)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


    }





    /**
     * apply the text size for catgeory 4 text
     * @param view
     */
    private fun applyCategory4TextSize(view: View, size: Float) {

        // In the four-card layout, the objecting card is added. Each id must exist in the inflated
        // layout, otherwise findViewById returns null and the chain throws.
        view.findViewById<CardView>(ViewIds.principle_category_4)
            .findViewById<View>(ViewIds.principle_category_item_4)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.asking_category_4)
            .findViewById<View>(ViewIds.asking_category_item_4)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.presenting_category_4)
            .findViewById<View>(ViewIds.presenting_category_item_4)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.objecting_category_4)
            .findViewById<View>(ViewIds.objecting_category_item_4)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

    }


    /**
     * apply the text size for catgeory 5 text
     * @param view
     */
    private fun applyCategory5TextSize(view: View, size: Float) {

        // The five-card layout covers every card through closing; the calls are independent, so
        // their order does not matter.
        view.findViewById<CardView>(ViewIds.principle_category_5)
            .findViewById<View>(ViewIds.principle_category_item_5)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


        view.findViewById<CardView>(ViewIds.asking_category_5)
            .findViewById<View>(ViewIds.asking_category_item_5)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size

        view.findViewById<CardView>(ViewIds.presenting_category_5)
            .findViewById<View>(ViewIds.presenting_category_item_5)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


        view.findViewById<CardView>(ViewIds.objecting_category_5)
            .findViewById<View>(ViewIds.objecting_category_item_5)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


        view.findViewById<CardView>(ViewIds.closing_category_5)
            .findViewById<View>(ViewIds.closing_category_item_5)
            .findViewById<TextView>(ViewIds.question_remaining_tv).textSize = size


    }


    /**
     * Inflate binding by based on no of categories received
     * @param gameCategories  -> game categories
     */
    private fun inflateCategoryLayout(gameCategories: GameCategories
    ) {
            // The count selects the layout. A null data or categories throws here, and a count
            // outside one to five inflates nothing.
            val noOfCategery = gameCategories.data?.categories!!.size

            // view is the fragment's root, so this must run after onCreateView has returned it.
            val categoryHolderView = view?.findViewById<FrameLayout>(ViewIds.category_fragment_game_profile_category_holder_fl)

            when (noOfCategery) {


                1 -> {

                    // attachToRoot true adds the inflated layout straight into the holder
                    // FrameLayout.
                    category1Binding =
                            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_1, categoryHolderView, true)
                    // Each layout's binding receives the categories data, this fragment as handler
                    // for the onCategoryNClick methods, and the AppUtils object; only the setter
                    // names differ between layouts.
                    category1Binding?.setCategory(gameCategories.data)
                    category1Binding?.setHandler(this)
                    category1Binding?.setFormatter(AppUtils)
                    // Applied right after inflation, once the card text views exist in the
                    // inflated layout.
                    applyCategory1TextSize(
                        category1Binding!!.root,
                        category1TextSize
                    )


                }

                2 -> {
                    category2Binding =
                            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_2, categoryHolderView, true)

                    category2Binding?.setCategory(gameCategories.data)
                    category2Binding?.setActions(this)
                    category2Binding?.setCallback(AppUtils)
                    applyCategory2TextSize(
                        category2Binding!!.root,
                        category2TextSize
                    )

                }
                3 -> {
                    category3Binding =
                            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_3, categoryHolderView, true)
                    category3Binding?.setGameCategory(gameCategories.data)
                    category3Binding?.setGame(this)
                    category3Binding?.setViewModel(AppUtils)
                    applyCategory3TextSize(
                        category3Binding!!.root,
                        category3TextSize
                    )

                }

                4 -> {
                    category4Binding =
                            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_4, categoryHolderView, true)
                    category4Binding?.setCategory(gameCategories.data)
                    category4Binding?.setHandler(this)
                    category4Binding?.setUiState(AppUtils)
                    applyCategory4TextSize(
                        category4Binding!!.root,
                        category4TextSize
                    )

                }
                5 -> {

                    category5Binding =
                            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_5, categoryHolderView, true)
                    category5Binding?.setCategoryData(gameCategories.data)
                    category5Binding?.setGame(this)
                    category5Binding?.setFormatter(AppUtils)
                    applyCategory5TextSize(
                        category5Binding!!.root,
                        category5TextSize
                    )

                }

            }



    }


    /**
     * Logged on every tap, before the debounce check, so a double tap logs twice but opens once.
     * Parent types other than these three log nothing.
     */
    private fun trackCategoryTap()
    {
        //  analytics
        if (selectedGame.parentType == Games.ParentType.CONTEST) {
            activity?.logEvent("contests_category_pressed")
        } else if (selectedGame.parentType == Games.ParentType.STANDALONE) {
            activity?.logEvent("category_tapped")
        } else if (selectedGame.parentType == Games.ParentType.MLG) {
            activity?.logEvent("MLG_category_pressed")
        }
    }




    /**
     * Click listener calls.
     */
    fun onCategory5Click(view: View) {

        trackCategoryTap()

        // The first tap arms the flag and schedules the open 500 ms later. The flag is cleared
        // only after openCategory returns, inside the same runnable.
        if (!clickPending) {
            clickPending = true
            handler.postDelayed({

                openCategory(4)
                clickPending = false

            }, 500L)
        }
    }

    fun onCategory4Click(view: View) {

        trackCategoryTap()
        if (!clickPending) {
            clickPending = true
            handler.postDelayed({
                openCategory(3)
                clickPending = false
            }, 500L)
        }

    }

    fun onCategory3Click(view: View) {

        trackCategoryTap()

        if (!clickPending) {
            clickPending = true
            handler.postDelayed({

                openCategory(2)
                clickPending = false

            }, 500L)
        }
    }

    fun onCategory2Click(view: View) {
        trackCategoryTap()
        if (!clickPending) {
            clickPending = true
            handler.postDelayed({
                openCategory(1)
                clickPending = false
            }, 500L)
        }

    }

    /**
     * Maps to index 0, the first entry of selectedGame.categories.
     */
    fun onCategory1Click(view: View) {

        trackCategoryTap()
        if (!clickPending) {
            clickPending = true
            handler.postDelayed({
                openCategory(0)
                clickPending = false
            }, 500L)
        }
    }

    /**
     * Five colors, one per possible card; the index used in assignCategoryColors must stay below
     * five.
     */
    private val categoryColors = arrayOf("#fb9395", "#fca47a", "#c193fb", "#7eccf5", "#65cbbc")

    /**
     * Colors go by list position, so order decides color: the first category gets the first entry,
     * the third gets the third. gameCategories must be assigned first.
     */
    fun assignCategoryColors() {
        val categories = gameCategories.data?.categories!!
        for (i in categories.indices) {
            categories[i].categoryBgColor = categoryColors[i]
        }
    }



    /**
     * Update categories values
     * @param categories
     */
    fun updateCategories(categories: GameCategories) {

        // Only the binding created by inflateCategoryLayout is non-null, so only that layout gets
        // the new data; before inflation this does nothing.
        category5Binding?.setCategoryData(categories.data)
        category4Binding?.setCategory(categories.data)
        category3Binding?.setGameCategory(categories.data)
        category2Binding?.setCategory(categories.data)
        category1Binding?.setCategory(categories.data)
        // The header's game binding is refreshed only when the five-card layout is in use.
        if (category5Binding!=null)
        this.categoryFragmentBinding.setGame(selectedGame)
    }

    /**
     * @param context
     */
    override fun onAttach(context: Context) {


        super.onAttach(context)
        // mContext is set here, before any other method of this fragment reads it.
        try {
            this.mContext = context
            activityListener = context as CategoryFragmentListener
        } catch (e: ClassCastException) {
            // Rethrows with a clearer message, so attaching to a host without the listener fails
            // immediately.
            throw ClassCastException(context.toString() + " must implement Category Fragment listerner")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        categoryFragmentBinding  = DataBindingUtil.inflate(inflater, R.layout.category_fragment, container, false)
        initBindings()


        return categoryFragmentBinding.root
    }



    /**
     * Categories data api success
     */
    override fun onCategoriesLoaded(gameCategories: GameCategories) {
        try {
            // Order matters: the field is stored before the host is told, and the host gets
            // onCategoriesLoaded before the layout exists and onDataRefreshed after it.
            this.gameCategories = gameCategories
            activityListener.onCategoriesLoaded(this.gameCategories)
            // If data or its categories is null, the !! here throws and the catch below swallows
            // it. The host then gets onCategoriesLoaded but not onDataRefreshed, and no layout is
            // built.
            selectedGame.categories = this.gameCategories.data?.categories!!
            if (this.gameCategories.data?.categories!=null)
            {
                // preload category images

                GlideManager.preloadImages(requireActivity(), this.gameCategories.data?.categories!!)
                // Built before colors are assigned and before unSolvedQuestion is seeded; both
                // later writes touch the same Category objects this binding received.
                inflateCategoryLayout(this.gameCategories)
                assignCategoryColors()
            }

            activityListener.onDataRefreshed()

            if (this.selectedGame.categories == null)
                return
            // Seeds each category's unsolved count from its question list: a category with 8
            // questions starts at 8. openCategory refuses any category left at 0.
            for (category in selectedGame.categories!!) {
                category.unSolvedQuestion = category.questions!!.size
            }
        } catch (exp: Exception) {
            // A failure anywhere in this handler is only printed, leaving the screen in whatever
            // state it had reached.
            exp.printStackTrace()
        }

    }

    override fun onError(huddleError: HuddleError) {

        // The raw message is the fallback; any messageCode other than -1 is replaced by the
        // localized text from ErrorMessages.
        var message = huddleError.message
        if (huddleError.messageCode != -1) {
            val messages = ErrorMessages(mContext)
            message = messages.getErrorMessage(requireContext(), huddleError.messageCode)
        }
        // Code 440101 skips the dialog: the activity finishes with result code 202 for its caller
        // to handle.
        if (huddleError.messageCode != -1 && huddleError.messageCode == 440101) {
            activity?.setResult(202)
            activity?.finish()
        } else {


            // Every other error shows a dialog whose positive button closes the activity; the
            // negative button does nothing.
            DialogHelper.getInstance().show(mContext, DialogHelper.DialogType.GAME_ERROR, message,
                object:DialogHelper.DialogCallback() {

                    override fun onPositiveClick() {
                        activity?.finish()
                    }

                    override fun onNegativeClick() {
                        // unused scenario
                    }

                })
        }

    }



    /**
     * Create session api success
     */
    override fun onSessionCreated(gameSession: String) {
        // Kept on selectedGame; nothing in this class reads it back.
        selectedGame.gameSessionId = gameSession
    }


   /**
    * Called when the page's visibility changes. The isInitialized check skips calls that arrive
    * before onAttach, and the header's game binding is refreshed each time the page becomes
    * visible.
    */
   override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && this::activityListener.isInitialized) {

            // update the user selected game
            categoryFragmentBinding.setGame(selectedGame)
            // A failure while tracking the screen is only printed and does not affect the screen.
            try {
                if (activity != null) {
                    AnalyticsTracker.trackScreen(activity as Activity, resources.getString(R.string.game_catergory_screen), javaClass.simpleName)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    override fun onResume() {
        super.onResume()

        initBindings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the Arabic locale, the root layout is mirrored for right-to-left reading. This runs
        // before the arguments are read, so it applies even when the game is missing.
        if (App.sharedPref.locale == LanguageActivity.arabicCode) {
            val mMainLayout = requireView().findViewById<LinearLayout>(ViewIds.category_fragment_root_ll)
            AppUtils.mirrorView(mMainLayout)
        }



        if (arguments != null) {
            // The contest is taken only when the key exists with a non-null value, so standalone
            // games keep contest null.
            if (arguments!!.containsKey("contest") && arguments!!.get("contest") != null) {
                contest = arguments!!.get("contest") as ContestResponse.Contest
            }
            selectedGame = arguments!!.get("game") as Games.Game
            // Without the key, mlgID stays at its -1 default.
            if (arguments!!.containsKey("mlgID"))
                mlgID = arguments!!.getInt("mlgID", -1)

        }

        // Without a game there is nothing to show, so a generic error dialog appears and
        // setupViews never runs.
        if (::selectedGame.isInitialized == false) {
            DialogHelper.getInstance().show(mContext, DialogHelper.DialogType.DIALOG_WITH_SINGLE_ACTION,
                mContext.resources.getString(R.string.something_went_wrong), null)
            return
        }
        categoryFragmentBinding.gameProfileSection.gameScoreText.text =
            AppUtils.formatNumber(this.selectedGame.gameScore)
        setupViews()

        // onScreenReady fires 500 ms after setup; onDestroyView removes it if the view goes away
        // first.
        handler.postDelayed({

            activityListener.onScreenReady()
        }, 500L)

    }
    fun initBindings()
    {


    }

    override fun onDestroyView() {
        // Drops any pending category open and the onScreenReady call, so none runs against a
        // destroyed view. Resetting clickPending lets taps work again on the next view.
        handler.removeCallbacksAndMessages(null)
        clickPending = false
        super.onDestroyView()
    }
}
