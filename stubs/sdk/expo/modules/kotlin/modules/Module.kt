// Stand-in for expo-modules-core's Module (an Expo host, not to be had here): a native module gives its host a definition.
package expo.modules.kotlin.modules

abstract class Module {
    abstract fun definition(): ModuleDefinitionData
}
