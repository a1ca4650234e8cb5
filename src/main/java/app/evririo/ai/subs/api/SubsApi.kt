/*
 * Holds only a private log tag and defines no other members.
 */
package app.evririo.ai.subs.api

class SubsApi {

    companion object {
        private const val TAG = "productAPI"
    }
}
