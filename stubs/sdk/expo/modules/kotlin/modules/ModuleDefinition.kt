// Stand-in for expo-modules-core's ModuleDefinition DSL (an Expo host, not to be had here): Name and AsyncFunction,
// kept in the definition for the host to find the module by name and call its functions.
package expo.modules.kotlin.modules

import expo.modules.core.Promise

class ModuleDefinitionData(val name: String?, val asyncFunctions: Map<String, (Promise) -> Unit>)

class ModuleDefinitionBuilder {
    private var name: String? = null
    private val asyncFunctions = LinkedHashMap<String, (Promise) -> Unit>()

    fun Name(name: String) {
        this.name = name
    }

    fun AsyncFunction(name: String, body: (Promise) -> Unit) {
        asyncFunctions[name] = body
    }

    fun build() = ModuleDefinitionData(name, asyncFunctions)
}

fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(block).build()
