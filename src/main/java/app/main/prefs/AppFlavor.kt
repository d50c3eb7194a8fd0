package app.main.prefs

import android.content.Context
import es.velvitro.vodafone.R

/**
 * Whether this build is the generic multi-library app (the library is chosen at login, R.bool.isLibrary)
 */
fun isOdiloApp(context: Context): Boolean =
    context.resources.getBoolean(R.bool.isLibrary)
