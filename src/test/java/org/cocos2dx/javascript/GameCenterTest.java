/*
 * Checks the helper's game-center calls (consent, init, login and the exit dialog) against the
 * MiCommplatform stub, mostly through the lines that stub logs under its own tag. The stub is a
 * static singleton, so init and consent carry over between tests. In name order the sequence is
 * "beforeInit", "consent", "exitCancelled", "exitConfirmed", "init", "login".
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Process;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

// The game-center SDK's state outlives each test: the login before init runs first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameCenterTest {

    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> log() {
        // Reuses AdTest's log reader with the stub's tag.
        return AdTest.log("MiCommplatform");
    }

    /**
     * Opens the exit dialog, clicks the given button, then runs the main looper so the click's
     * effects take place, and reports whether the process was killed.
     */
    private static boolean exitAnswering(int button) {
        XiaoMiAdHelper.loginOut();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void beforeInitLoginAnswersAnError() {
        XiaoMiAdHelper.loginByAccount();
        // Uses contains rather than an exact list, so other log lines may appear around the -1
        // answer.
        assertTrue(log().contains("miLogin: answers -1"));
    }

    @Test
    public void consentIsRecorded() {
        XiaoMiAdHelper.setUserAgreed();
        // Expects an exact list, so setUserAgreed must log nothing else through the stub.
        assertEquals(List.of("onUserAgreed: consent recorded"), log());
    }

    @Test
    public void exitConfirmedEndsTheProcess() {
        assertTrue(exitAnswering(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void exitCancelledReturnsToTheGame() {
        assertFalse(exitAnswering(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling answers 10002 and leaves the process running.
        assertTrue(log().contains("miAppExit: answers 10002"));
    }

    @Test
    public void initStartsTheSdkAndRunsTheHelpersListener() {
        XiaoMiAdHelper.initLYSDK();
        assertEquals(List.of("Init: answers finishInitProcess"), log());
        // The helper's init listener logs "Init success" under the tag "Demo".
        assertEquals(List.of("Init success"), AdTest.log("Demo"));
    }

    @Test
    public void loginAfterInitReportsConsentAndAnswersAnAccount() {
        XiaoMiAdHelper.initLYSDK();
        XiaoMiAdHelper.loginByAccount();
        // The entry at index 0 is the init line; the consent line at 1 shows the helper records
        // consent before calling miLogin, which then answers 0 at 2.
        assertEquals("onUserAgreed: consent recorded", log().get(1));
        assertEquals("miLogin: answers 0", log().get(2));
    }
}
