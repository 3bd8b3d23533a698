package com.lanvaria.saleshuddleapp.contest

import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import com.lanvaria.saleshuddleapp.AppTest
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Base of the contest and notification tests: each test starts as a fresh process would. */
abstract class ContestAreaTest : AppTest() {

    @Before
    fun freshProcess() = resetProcessLifecycle(RuntimeEnvironment.getApplication() as LifecycleObserver)

    @After
    fun leaveProcess() {
        resetProcessLifecycle(null)
        DialogHelper.DialogType.values().forEach { DialogHelper.getInstance().dismissDialog(it) }
    }

    /**
     * ProcessLifecycleOwner, androidx.startup's AppInitializer and DialogHelper are one per JVM: the owner stays
     * started by earlier tests' activities, so launch() would not bring the app to the foreground, and a dialog left
     * open would hide the next test's. A new process has them fresh.
     */
    private fun resetProcessLifecycle(app: LifecycleObserver?) {
        val owner = ProcessLifecycleOwner.get()
        val fresh = listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(owner).also { if (app != null) it.addObserver(app) })
        for ((name, value) in fresh) ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The row at [position] of a list, laid out as a 1080 x 2400 screen would. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
