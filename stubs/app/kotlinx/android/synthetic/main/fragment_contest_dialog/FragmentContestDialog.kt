// Stand-in for the removed Kotlin Android Extensions: the views of layout fragment_contest_dialog that ContestDialogFragment uses.
package kotlinx.android.synthetic.main.fragment_contest_dialog

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R

val Fragment.contest_dialog_rules_desc_tv: TextView
    get() = requireView().findViewById(R.id.contest_dialog_rules_desc_tv)

val Fragment.contest_dialog_trophy_desc_tv: TextView
    get() = requireView().findViewById(R.id.contest_dialog_trophy_desc_tv)

val Fragment.contest_dialog_root_rl: RelativeLayout
    get() = requireView().findViewById(R.id.contest_dialog_root_rl)
