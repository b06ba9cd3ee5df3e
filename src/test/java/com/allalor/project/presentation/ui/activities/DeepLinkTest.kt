/*
 * Opens the launcher with a VIEW link under a German locale. It checks that the Branch session's
 * referring params hold that link as +non_branch_link and that the last Branch log message names
 * it. A second link delivered through newIntent must replace both.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.net.Uri
import com.allalor.project.JobHost
import io.branch.referral.Branch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config

/** J53 deep link: the launcher opens a Branch session with the link that started it, and logs what Branch answers. */
@Config(qualifiers = "de")
class DeepLinkTest : JobHost() {

    /**
     * Messages logged under the Branch SDK tag; the tests read only the last one.
     */
    private fun logged() = ShadowLog.getLogsForTag("BRANCH SDK").map { it.msg }

    @Test
    fun theLinkThatOpensTheLauncherGoesToTheBranchSessionAndANewOneToItsRestart() {
        val link = Uri.parse("https://omnio.example/open?campaign=spring")
        val launcher = Robolectric.buildActivity(SelectLanguageActivity::class.java,
            Intent(Intent.ACTION_VIEW, link, app, SelectLanguageActivity::class.java)).setup()
        settle()
        assertEquals(link.toString(), Branch.getInstance().latestReferringParams.getString("+non_branch_link"))
        assertTrue(logged().last().contains("campaign=spring"))

        val next = Uri.parse("https://omnio.example/open?campaign=autumn")
        // newIntent hands the second link to the running launcher without recreating it.
        launcher.newIntent(Intent(Intent.ACTION_VIEW, next, app, SelectLanguageActivity::class.java))
        settle()
        assertEquals(next.toString(), Branch.getInstance().latestReferringParams.getString("+non_branch_link"))
        assertTrue(logged().last().contains("campaign=autumn"))
    }
}
