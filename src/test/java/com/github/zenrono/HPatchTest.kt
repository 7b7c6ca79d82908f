/*
 * Checks that HPatch.patchApk returns 0 and writes the output file from an old file and a patch
 * file. Both inputs and the output live in a JUnit temporary folder that is removed after the
 * test.
 */
package com.github.zenrono

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HPatchTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun patchApkLoadsTheLibraryAndWritesTheNewFile() {
        val old = tmp.newFile("old.apk").apply { writeText("old") }
        val diff = tmp.newFile("update.patch").apply { writeText("new") }
        val out = tmp.root.resolve("new.apk")
        assertEquals(0, HPatch.patchApk(old.path, diff.path, out.path))
        assertEquals("new", out.readText())
    }
}
