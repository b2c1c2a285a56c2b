/*
 * Drives the survey flow end to end under Robolectric. Each test resets SDK statics and the back
 * end, then launches the app. A single listener appends every outcome to results. A success adds
 * "success:<id>" and a failure adds the error's JSON. A survey is started from the app, and the
 * SimpleFragmentActivity is built from the intent the app asked for. Submission is simulated by
 * handing the page's sdk_token URL to the web view client. The tests then loop the main looper
 * until the listener has heard back.
 */
package com.caltanix.sdk.marketing.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGError;
import com.caltanix.testsupport.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Surveys started from the app, answered by the stand-in's survey token and data service. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /** A survey hash stubs/surveys.json knows. */
    private static final String HASH = "TG7QX2K";
    private WebActivity app;
    /**
     * Each outcome adds one entry, so its size counts finished surveys and its order follows
     * delivery. JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * It is registered on the singleton helper by startApp, or directly in the pre-initialize
     * test. AppHost.resetSdk unregisters it before the next test.
     */
    private final CGSurveyHelper.OnSurveyFinishedListener listener = new CGSurveyHelper.OnSurveyFinishedListener() {
        @Override
        public void OnSurveySubmitSuccess(String surveyId) {
            results.add("success:" + surveyId);
        }

        @Override
        public void OnSurveySubmitFail(CGError cgError) {
            // Errors are kept as JSON text so the tests can parse errorCode and then the nested
            // extra string.
            results.add(cgError.toJsonString());
        }
    };

    @Before
    public void setUp() throws Exception {
        // SDK statics are cleared before the back end starts, so no listener or running-survey
        // flag carries over from an earlier test.
        AppHost.resetSdk();
        AppHost.standIn();
    }

    private void startApp() {
        // get() yields the WebActivity after create, start and resume; surveys are started from
        // it.
        app = AppHost.launch().get();
        CGSurveyHelper.getInstance().registerSurveyFinishedListener(listener);
    }

    /** Starts a survey from the app and creates the activity it asked for. */
    private ActivityController<SimpleFragmentActivity> open(String hash, JSONObject vars) {
        CGSurveyHelper.getInstance().startSurveyActivity(app, hash, vars);
        // getNextStartedActivity consumes the intent, so a second call returns the next one or
        // null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity up to resumed, so the web view exists and has loaded the
        // survey URL.
        return Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup();
    }

    /** The submitted survey page goes on to its sdk_token URL, which the activity intercepts. */
    private static void submit(SimpleFragmentActivity survey, String hash) {
        WebView web = survey.webView;
        // Calling onPageStarted directly mimics the page moving to its token URL after submit. The
        // activity's client acts on that URL, so no real page load is needed.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "https://www.surveymonkey.com/r/embed/sdk_token?hash=" + hash, null);
    }

    @Test
    public void submittedSurveyReportsSuccess() throws Exception {
        startApp();
        ActivityController<SimpleFragmentActivity> controller =
                open(HASH, new JSONObject().put("player", "p 1").put("level", 7));
        SimpleFragmentActivity survey = controller.get();
        // With vars player "p 1" and level 7, only player reaches the query, and its space is
        // encoded: "?player=p%201".
        assertEquals("https://www.surveymonkey.com/r/" + HASH + "?player=p%201",
                shadowOf(survey.webView).getLastLoadedUrl());

        submit(survey, HASH);
        // Once the token URL is seen, the web view is blanked.
        assertEquals("about:blank", shadowOf(survey.webView).getLastLoadedUrl());
        // The token and respondent requests answer on other threads, hence the looped wait.
        assertTrue(AppHost.idleUntil(() -> !results.isEmpty()));
        assertEquals(List.of("success:" + HASH), results);
        assertTrue(survey.isFinishing());
        controller.destroy();
        // Destroying after a result must not report a second outcome, such as a cancel.
        assertEquals(1, results.size());
    }

    @Test
    public void refusedTokenAndRespondentMapToErrors() throws Exception {
        startApp();
        // A hash the back end does not know gets a 404 on the token request, which maps to the
        // token error code.
        submit(open("UNKNOWN1", null).get(), "UNKNOWN1");
        assertTrue(AppHost.idleUntil(() -> results.size() == 1));
        JSONObject error = new JSONObject(results.get(0));
        assertEquals(CGError.SurveyMonkeyToken.getErrCode(), error.getInt("errorCode"));
        // extra is a JSON string inside the error JSON, so it is parsed a second time.
        JSONObject extra = new JSONObject(error.getString("extra"));
        assertEquals("UNKNOWN1", extra.getString("hash"));
        assertEquals("SMServerErrorDomain", extra.getString("domain"));
        assertTrue(extra.getString("description").contains("404"));

        // a respondent token the service never issued
        SimpleFragmentActivity survey = open(HASH, null).get();
        // This skips the token request and hands over a token the service never issued. The
        // respondent request then fails as a retrieving-response error, and the screen closes.
        survey.onTokenLoaded(null, new JSONObject().put("respondent_token", "forged").put("mashery_api_key", "key"));
        assertTrue(AppHost.idleUntil(() -> results.size() == 2));
        error = new JSONObject(results.get(1));
        assertEquals(CGError.SurveyMonkeyRetrievingResponse.getErrCode(), error.getInt("errorCode"));
        assertEquals(HASH, new JSONObject(error.getString("extra")).getString("hash"));
        assertTrue(survey.isFinishing());
    }

    @Test
    public void backOrLeavingCancels() throws Exception {
        startApp();
        ActivityController<SimpleFragmentActivity> back = open(HASH, null);
        // recreate destroys and rebuilds the activity. The final count of two shows it reported
        // nothing.
        back.recreate(); // a configuration change goes on with the survey, no cancel
        back.get().onBackPressed();
        assertTrue(back.get().isFinishing());
        back.destroy();

        // leaving without a result; a survey still counted as running would keep the next one out
        open(HASH, null).pause().stop().destroy();
        // This start would be refused if the destroyed survey still counted as running. It only
        // needs to start, not finish.
        open(HASH, null);
        // Two cancels are expected: one from back and one from destroy without a result.
        assertEquals(2, results.size());
        for (String result : results) {
            JSONObject error = new JSONObject(result);
            assertEquals(CGError.SurveyMonkeyToken.getErrCode(), error.getInt("errorCode"));
            JSONObject extra = new JSONObject(error.getString("extra"));
            assertEquals(HASH, extra.getString("hash"));
            assertEquals("The user canceled out of the survey", extra.getString("description"));
        }
    }

    @Test
    public void emptyHashFailsAndNothingStartsBeforeInitialize() {
        // A bare Activity before any launch means the survey module is not initialized. Nothing
        // starts, and the count below shows no error is reported either.
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        CGSurveyHelper.getInstance().registerSurveyFinishedListener(listener);
        CGSurveyHelper.getInstance().startSurveyActivity(bare, HASH);
        assertNull(shadowOf(bare).getNextStartedActivity());

        startApp();
        CGSurveyHelper.getInstance().startSurveyActivity(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The empty hash reports only errorCode 3300, with no extra.
        assertEquals(List.of("{\"errorCode\":3300}"), results);
        // A valid hash still opens afterward, so the refused empty one left no running state.
        assertNotNull(open(HASH, null).get().webView);

        // launched without a hash, the survey screen still opens
        SimpleFragmentActivity.launchSurveyActivity(app, null, null);
        // A null hash and null vars still produce an intent that builds a working screen.
        Intent bareIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull(Robolectric.buildActivity(SimpleFragmentActivity.class, bareIntent).setup().get().webView);
    }
}
