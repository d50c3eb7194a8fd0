/*
 * Requests several permissions together and reports each as granted or not: a puts the names in a
 * request Intent, b answers without launching when nothing is needed, and c pairs the returned
 * names with their grant codes.
 */
package androidx.activity.result.f

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class b : androidx.activity.result.f.a<Array<String>, Map<String, Boolean>>() {
    override fun a(context: Context, input: Array<String>): Intent = a.a(input)

    override fun b(context: Context, input: Array<String>): androidx.activity.result.f.a.a_2<Map<String, Boolean>>? {
        // An empty request needs no dialog, so the result is an empty map at once.
        if (input.isEmpty()) {
            return androidx.activity.result.f.a.a_2(emptyMap())
        }
        for (permission in input) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // One permission not yet granted is enough to return null and let the caller
                // launch the request.
                return null
            }
        }
        // Every permission is already granted, so the result is known without a request.
        val map = input.associate { permission -> permission to true }
        return androidx.activity.result.f.a.a_2(map)
    }

    override fun c(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK code, no Intent or a missing extra all give an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val resultSize = grantResults.size
        val arrayList = ArrayList<Boolean>(resultSize)
        var i = 0
        while (i < resultSize) {
            arrayList.add(grantResults[i] == PackageManager.PERMISSION_GRANTED)
            i++
        }
        // zip stops at the shorter list; for example, names [A, B] with codes [0, -1] give
        // {A=true, B=false}.
        return permissions.filterNotNull().zip(arrayList).toMap()
    }

    companion object a {
        fun a(input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
