/*
 * Buffers BI event lines in two bounded deques, Core events in one and every other tag in the
 * other. Once a deque reaches the configured threshold, add copies and clears it and hands the
 * copy to flushDeque. flushDeque joins entries into newline-separated batches, and sendBatch posts
 * each batch to a signed URL through the shared Volley queue. When sending fails, or there is no
 * network, the lines are pushed back onto the front of their deque, and in offline mode a large
 * backlog goes to the database instead. save and restore keep queued events across sessions, using
 * local storage or, in offline mode, a BiBean row.
 */
package com.caltanix.sdk.bi;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caltanix.sdk.bi.events.EventTag;
import com.caltanix.sdk.db.CGDBInstance;
import com.caltanix.sdk.db.bean.BiBean;
import com.caltanix.sdk.internal.CGStringRequest;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DateReqestNetworkUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class BiEventQueue {

  /**
   * These settings are static, so each constructor call overwrites them for every instance and for
   * the static getters.
   */
  private static String appTag;
  private static String appKey;
  private static String dataVersion;
  private static String endpoint;
  private static int threshold;

  private static final String LOG_TAG = BiEventQueue.class.getSimpleName();
  private final Deque<String> kpiEventDeque;
  private final Deque<String> customEventDeque;
  private static CGLogUtil mLogUtil = new CGLogUtil("bi", LOG_TAG);

  /**
   * Per-deque cap: add evicts the oldest entries to stay under it, while offerFront refuses new
   * ones.
   */
  private static final int QUEUE_LIMIT = 512;
  /**
   * Number of event lines per request once a flush is large enough to be split into several
   * batches.
   */
  private static final int REQUEST_BATCH_SIZE = 99;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BiEventQueue(String tag, String appkey, String version, String endpoint,
          int threshold) {
    this.appTag = tag;
    this.appKey = appkey;
    this.dataVersion = version;
    this.endpoint = endpoint;
    this.threshold = threshold;
    this.kpiEventDeque = new LinkedBlockingDeque<>();
    this.customEventDeque = new LinkedBlockingDeque<>();
  }

  public static CGLogUtil getLogUtil(){
    return mLogUtil;
  }

  /**
   * Static wrappers let the anonymous Volley listeners reach the enclosing queue, which they pass
   * as BiEventQueue.this.
   */
  public static Deque getDequeFor(BiEventQueue biEventQueue, EventTag tag) {
    return biEventQueue.getDeque(tag);
  }

  public static boolean offerFrontFor(BiEventQueue biEventQueue, EventTag tag, String line) {
    return biEventQueue.offerFront(tag, line);
  }

  public static String getAppTag() {
    return appTag;
  }

  public static String getDataVersion() {
    return dataVersion;
  }

  /**
   * Add event to queue and flush when queue meets threshold
   * 
   * @param event event
   */
  public void add(BaseBiEvent event) {
    add(event.getEventTag(), event.toString(), 1);
  }

  /**
   * Add event to queue and flush when queue meets threshold
   *
   * @param tag tag
   * @param params params
   * @param dryRun level
   */
  public void add(EventTag tag, String params, int dryRun) {
    Deque deque = getDeque(tag);
    synchronized (deque) {
      while (deque.size() >= QUEUE_LIMIT) deque.remove();
      deque.add(params);
      mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
              .logLevel(CGLog.LogLevel.d)
              .logs(tag.name() + " queue size: " + deque.size())
              .build());
      // Checked, copied and cleared under the lock, so an event that another thread adds
      // meanwhile is either in the copy or stays queued.
      if (deque.size() >= threshold) {
        flushAndClear(tag, deque);
      }
    }
  }

  /**
   * Only Core maps to the KPI deque; Custom and any other tag share the custom deque.
   */
  public final Deque<String> getDeque(EventTag tag) {
    switch (tag) {
      case Core:
        return kpiEventDeque;
      case Custom:
        return customEventDeque;
    }
    return customEventDeque;
  }

  public final void sendBatch(int size, final String message, final EventTag tag) {
    // An empty batch is neither sent nor re-queued.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    String eTag = appTag + tag.getTagSuffix();
    String timestamp = System.currentTimeMillis() + "";
    String signature = ContextUtils.makeSignature(eTag, timestamp, appKey);
    // The signature comes from the same tag and millisecond timestamp that appear in the query,
    // plus appKey, and num carries the batch's line count.
    String url = endpoint + "?tag=" + eTag + "&timestamp=" + timestamp + "&num=" + size + "&signature=" + signature;
    CGStringRequest request = new CGStringRequest(url, message, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // An empty response body is shown as fail in the text, but it is still logged on the
        // success path.
        String result = TextUtils.isEmpty(response) ? "fail" : response;
        String bi_result = String.format("BI events flushed %s, request:%s, message:%s", result, url, message);
        // Only Core results go to VerificationUtils, with 1 for a response and 0 for an error.
        if (tag.equals(EventTag.Core)) {
          VerificationUtils.BiSendToPc("result", bi_result, 1);
        }

        mLogUtil.logToTerminal(mLogUtil.setBuilder()
                .logType(CGBi.isTraceBiToRum ? CGLog.LogType.rum: null)
                .logLevel(CGLog.LogLevel.d)
                .methodName("sendBIData")
                .eTag("bi-data-send-success")
                .currentState("success")
                .logs(bi_result)
                .build());
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        String err = error.getLocalizedMessage();
        if (tag.equals(EventTag.Core)) {
          VerificationUtils.BiSendToPc("result", "BI events flushed fail, onErrorResponse: " + err, 0);
        }
        mLogUtil.logToTerminal(mLogUtil.setBuilder()
                .logType(CGBi.isTraceBiToRum ? CGLog.LogType.rum: null)
                .logLevel(CGLog.LogLevel.d)
                .methodName("sendBIData")
                .eTag("bi-data-send-fail")
                .logs("BI events flushed fail, onErrorResponse: " + err)
                .build());
        try {
          // The failed batch is split back into its lines so that each one can be re-queued on its
          // own.
          List<String> events = Arrays.asList(message.split("\n"));
          mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                  .logs(String.format("onErrorResponse backData size:%d \n url:%s \nmessage:%s \n",
                          events.size(), url, message)).build());
          for (String line : events) {
              Deque deque = BiEventQueue.getDequeFor(BiEventQueue.this,tag);
              if (ContextUtils.isOffLineMode()) {
                  // In offline mode, once the deque already holds at least 99 entries and the
                  // error has a message, its whole content is written to the database as one
                  // BiBean and cleared. This makes room before the failed lines go back.
                  if (deque.size() >= REQUEST_BATCH_SIZE && !TextUtils.isEmpty(err)) {
                      //已经超过99条的时候批量写入db
                      String biJson = TextUtils.join("\n", deque);
                      biJson = biJson.replaceAll("\n\n", "\n");
                      UserInfo currentUser = ContextUtils.getCurrentUser();

                      BiBean biBean = new BiBean();
                      biBean.setBiJson(biJson);
                      mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                              .logLevel(CGLog.LogLevel.d)
                              .logs("deque size:"+deque.size())
                              .build());

                      biBean.setTimeStamp(SystemUtil.getAppLiveTime());
                      biBean.setTag(tag.getTagSuffix());
                      if (currentUser != null) {
                          // The row is tagged with the current user's uid only when a user is
                          // known; otherwise fpid is left unset.
                          biBean.setFpid(currentUser == null?null:currentUser.getUid());
                      }
                      CGDBInstance.getInstance().addBiBean(biBean);
                      deque.clear();
                  }
              }
              // Each line goes to the head of the deque, so lines a, b, c end up ordered c, b, a.
              // The loop stops at the first refusal at QUEUE_LIMIT, and the lines after it are not
              // kept.
              if (offerFrontFor(BiEventQueue.this, tag, line)) continue;
              break;
          }
        } catch (Exception e) {
          mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(e.getLocalizedMessage()).build());
        }

      }
    });
    // Without a connection no request is made, and the lines go back to the front of the deque
    // exactly as on an error.
    if (SystemUtil.isNetworkConnected()) {
      DateReqestNetworkUtils.add(request);
    } else {
      List<String> events = Arrays.asList(message.split("\n"));
      mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
              .logs("bi not send ，save back: " + message).build());
      for (String line : events) {
        if (offerFront(tag, line)) continue;
        break;
      }
    }
  }

  public final void flushDeque(EventTag tag, Deque<String> copy) {
    StringBuilder message = new StringBuilder();
    // Each entry has one leading newline stripped and gets a "{" prepended when it does not start
    // with one.
    if (copy != null && copy.size() > 0) {
      int size = copy.size();
      Iterator<String> it = copy.iterator();
      // Flushes of 99 entries or more are split into batches, and smaller flushes are sent as a
      // single request.
      if (size >= REQUEST_BATCH_SIZE) {
        // Send full batches, then whatever is left
        outer:
        while (true) {
          int len = 0;
          while (it.hasNext()) {
           String params = it.next();
            if(params.startsWith("\n")) {
              params = params.replaceFirst("\n","");
            }
            if (!params.startsWith("{")) {
              message.append("{");
            }
            // len counts the lines inside each entry, so a batch can go past 99. For example, 98
            // lines plus a 3-line entry sends 101 lines at once.
            len += TextUtils.split(params, "\n").length;
            message = message.append(params).append("\n");
            if (len >= REQUEST_BATCH_SIZE) {
              String resultString = message.toString();
               resultString = resultString.replaceAll("\n\n", "\n");
              sendBatch(len, resultString, tag);
              message = new StringBuilder();
              // Jumping to outer resets len and the builder but keeps the same iterator, so the
              // next batch starts at the next entry.
              continue outer;
            }
          }
          // The loop ends here when nothing is pending. For example, 150 single-line entries send
          // batches of 99 and then 51, while exactly 99 entries send one batch and stop here.
          if (len == 0 || TextUtils.isEmpty(message.toString())) break;
          String resultString = message.toString();
          resultString = resultString.replaceAll("\n\n", "\n");
          if (resultString.endsWith("\n"))
            resultString = resultString.substring(0, resultString.length() - 1);
          sendBatch(len, resultString, tag);
          break;
        }
      } else {
        while (it.hasNext()) {
          String params = it.next();
          if(params.startsWith("\n")) {
            params = params.replaceFirst("\n","");
          }
          if (!params.startsWith("{")) {
            message.append("{");
          }
          // An entry that already ends in a newline does not get a second one.
          if (!params.endsWith("\n")) {
            message.append(params).append("\n");
          } else {
            message.append(params);
          }
        }
        String resultString = message.toString();
        // Doubled newlines are collapsed and the trailing newline is removed, so the split count
        // below equals the number of event lines sent.
        resultString = resultString.replaceAll("\n\n", "\n");
        if (resultString.endsWith("\n"))
          resultString = resultString.substring(0, resultString.length() - 1);

        sendBatch(resultString.split("\n").length, resultString, tag);

      }
    }
  }

  /**
   * Flush all the queued events, force enqueue
   */
  public void forceFlush() {
    // Each non-empty deque is flushed on its own, Core first.
    if (kpiEventDeque != null && kpiEventDeque.size() > 0) {
      flushAndClear(EventTag.Core, kpiEventDeque);
    }
    if (customEventDeque != null && customEventDeque.size() > 0) {
      flushAndClear(EventTag.Custom, customEventDeque);
    }
  }

  /**
   * Flushes a copy and clears the deque under its lock, so sending and any re-queueing on failure
   * do not act on the deque being cleared, sent entries are not sent again and a failure re-queues
   * them once.
   */
  private void flushAndClear(EventTag tag, Deque<String> deque) {
    // Holding the lock makes other threads' add and offerFront calls on this deque wait until
    // flushDeque returns. offerFront's re-queueing from inside sendBatch on the no-network path
    // still works, because Java monitors are reentrant for the same thread.
    synchronized (deque) {
      Deque<String> copy = new LinkedBlockingDeque<>(deque);
      deque.clear();
      flushDeque(tag, copy);
    }
  }

  public final boolean offerFront(EventTag tag, String event) {
    Deque deque = getDeque(tag);
    synchronized (deque) {
      // Unlike add, nothing is evicted here; at the cap the event is refused and the caller sees
      // false.
      if (deque.size() >= QUEUE_LIMIT)
        return false;
      else {
        deque.addFirst(event);
        return true;
      }
    }
  }

  public final void restore(EventTag tag) {
    // Each stored line goes through add, so restoring may trigger a flush once the threshold is
    // reached.
    String content = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(), tag.name(), null);
    if (content != null) {
      for (String cont : content.split("\\n")) {
        add(tag, cont, 1);
      }
    }
    // The stored key is wiped whether or not anything was found.
    LocalStorageUtils.wipe(ContextUtils.getCurrentActivity(), tag.name());
  }

  public final void save(EventTag tag) {
    Deque deque = getDeque(tag);
    synchronized (deque) {
      // An empty deque writes nothing and leaves existing storage untouched.
      if (deque.size() != 0) {
        String rest = TextUtils.join("\n", deque);
        // In offline mode the whole deque becomes one database row stamped with the app live time
        // and the tag suffix; otherwise it is saved as text under the tag name.
        if (ContextUtils.isOffLineMode()) {//离线存储
          UserInfo currentUser = ContextUtils.getCurrentUser();
          mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                  .logLevel(CGLog.LogLevel.d)
                  .logs("[CaltaNix warn] end save to DB Trace event tag:" + tag.getTagSuffix()+"  size:" + deque.size())
                  .build());
          BiBean biBean = new BiBean();
          biBean.setBiJson(rest);
          biBean.setTimeStamp(SystemUtil.getAppLiveTime());
          biBean.setTag(tag.getTagSuffix());
          if (currentUser != null) {
            biBean.setFpid(currentUser.getUid());
          }
          CGDBInstance.getInstance().addBiBean(biBean);
        } else {
          if (!TextUtils.isEmpty(rest)) {
            LocalStorageUtils.save(ContextUtils.getCurrentActivity(), tag.name(), rest);
          }
        }
        // The deque is cleared in both branches, so saved events live only in storage until
        // restore reads them back.
        deque.clear();
      }
    }
  }

  /**
   * Both restoreAll and saveAll handle Core before Custom.
   */
  public void restoreAll() {
    restore(EventTag.Core);
    restore(EventTag.Custom);
  }

  public void saveAll() {
    save(EventTag.Core);
    save(EventTag.Custom);
  }
}
