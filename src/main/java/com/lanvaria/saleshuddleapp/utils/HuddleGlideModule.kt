/*
 * Declares the app-level Glide module from which Glide's annotation processor generates its API.
 */
package com.lanvaria.saleshuddleapp.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class HuddleGlideModule : AppGlideModule()
