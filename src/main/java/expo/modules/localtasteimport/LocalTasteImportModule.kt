/*
 * Registers a native module whose three async functions take no arguments and resolve their
 * promise with false, so JavaScript callers get false rather than a rejection.
 */
package expo.modules.localtasteimport

import expo.modules.core.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class LocalTasteImportModule : Module() {

    // Each function resolves false on this platform.
    override fun definition() = ModuleDefinition {
        // JavaScript finds the module by this exact string, so changing it breaks every caller.
        Name("LocalTasteImport")

        AsyncFunction("getPermissionsAsync") { promise: Promise ->
            promise.resolve(false)
        }

        AsyncFunction("requestPermissionsAsync") { promise: Promise ->
            promise.resolve(false)
        }

        AsyncFunction("fetchArtistsAsync") { promise: Promise ->
            promise.resolve(false)
        }
    }
}
