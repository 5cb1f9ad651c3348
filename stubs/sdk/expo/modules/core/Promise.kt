// Stand-in for expo-modules-core's Promise (an Expo host, not to be had here): the host's handle on an async call's result.
package expo.modules.core

fun interface Promise {
    /**
     * Only resolve here; Expo's Promise also has reject.
     */
    fun resolve(value: Any?)
}
