/*
 * Each of the three functions gets resolved::add as its Promise, so every resolve appends to the
 * list in call order. The test expects the name LocalTasteImport and false from all three
 * functions. A name missing from the definition makes get() return null, and the test then ends in
 * a NullPointerException.
 */
package expo.modules.localtasteimport;

import static org.junit.Assert.assertEquals;

import expo.modules.kotlin.modules.ModuleDefinitionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Does the Expo host's part: takes the module's definition and calls its three functions by name. */
public class LocalTasteImportModuleTest {
    @Test
    public void hostCallsTheThreeFunctions() {
        ModuleDefinitionData definition = new LocalTasteImportModule().definition();
        List<Object> resolved = new ArrayList<>();
        for (String function : new String[]{"getPermissionsAsync", "requestPermissionsAsync", "fetchArtistsAsync"}) {
            definition.getAsyncFunctions().get(function).invoke(resolved::add);
        }
        assertEquals("LocalTasteImport", definition.getName());
        assertEquals(Arrays.asList(false, false, false), resolved);
    }
}
