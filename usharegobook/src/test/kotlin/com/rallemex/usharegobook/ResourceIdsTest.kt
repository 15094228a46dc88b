/*
 * Checks under Robolectric that each int field in every nested class of R resolves, through the
 * app's Resources, to a resource of that class's type whose entry name matches the field name.
 */
package com.rallemex.usharegobook

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    /** The hand-kept R names the linked resources: public.xml pins every entry to its value. */
    @Test
    fun handKeptRMatchesLinkedResources() {
        val res = RuntimeEnvironment.getApplication().resources
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields) {
                val id = field.getInt(null)
                assertEquals(type.simpleName, res.getResourceTypeName(id))
                // Entry names may contain dots, which R field names spell as underscores, so dots
                // are mapped before comparing.
                assertEquals(field.name, res.getResourceEntryName(id).replace('.', '_'))
            }
        }
    }
}
