/*
 * Hands out the Application it was built with, as either a Context or an Application, and returns
 * the default SharedPreferences for a given application.
 */
package io.audioengine.mobile

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class ApplicationModule(private val application: Application) {

    fun provideContext(): Context = this.application

    fun providesApplication(): Application = this.application

    fun providesSharedPreferences(application: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
}
