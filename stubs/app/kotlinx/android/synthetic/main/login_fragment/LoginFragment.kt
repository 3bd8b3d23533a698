// Stand-in for the removed Kotlin Android Extensions: the views of layout login_fragment that LoginFragment uses.
package kotlinx.android.synthetic.main.login_fragment

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R

/**
 * Each property looks its view up anew through requireView(), so reading one throws when the
 * fragment has no view; the Kotlin Android Extensions accessors cached their views and gave null
 * in that case.
 */
val Fragment.login_frag_root_constraint_layout: ConstraintLayout
    get() = requireView().findViewById(R.id.login_frag_root_constraint_layout)

val Fragment.login_frag_Huddle_back_btn_iv: ImageView
    get() = requireView().findViewById(R.id.login_frag_Huddle_back_btn_iv)

val Fragment.login_frag_emailId_til: LinearLayout
    get() = requireView().findViewById(R.id.login_frag_emailId_til)

val Fragment.login_frag_emailId_et: EditText
    get() = requireView().findViewById(R.id.login_frag_emailId_et)

val Fragment.login_frag_pwd_til: LinearLayout
    get() = requireView().findViewById(R.id.login_frag_pwd_til)

val Fragment.login_frag_pwd_et: EditText
    get() = requireView().findViewById(R.id.login_frag_pwd_et)

val Fragment.login_frag_login_btn: ImageView
    get() = requireView().findViewById(R.id.login_frag_login_btn)

val Fragment.login_frag_progress_bar: View
    get() = requireView().findViewById(R.id.login_frag_progress_bar)

val Fragment.login_frag_forgot_pwd_tv: TextView
    get() = requireView().findViewById(R.id.login_frag_forgot_pwd_tv)

val Fragment.login_frag_sign_up_tv: TextView
    get() = requireView().findViewById(R.id.login_frag_sign_up_tv)

val Fragment.login_frag_sso_user_tv: TextView
    get() = requireView().findViewById(R.id.login_frag_sso_user_tv)

val Fragment.login_frag_contact_support_tv: TextView
    get() = requireView().findViewById(R.id.login_frag_contact_support_tv)

val Fragment.login_fragment_pb_container_fl: FrameLayout
    get() = requireView().findViewById(R.id.login_fragment_pb_container_fl)

val Fragment.login_fragment_pb: ProgressBar
    get() = requireView().findViewById(R.id.login_fragment_pb)
