package com.lanvaria.saleshuddleapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/* Progress bar widget extending Android's ProgressBar */
class HuddleProgressBar
/* Delegates to the ProgressBar constructor */
@JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr)
