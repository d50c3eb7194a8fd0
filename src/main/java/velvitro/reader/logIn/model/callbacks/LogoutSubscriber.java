/*
 * Observes a logout stream and ignores the items it emits. On completion it sends a
 * device-unregister request without waiting for it, clears the stored user id, password, token and
 * intro page setting, and reports success. On error it passes the message to the listener and
 * records the throwable.
 */
package velvitro.reader.logIn.model.callbacks;

import velvitro.reader.logIn.model.LogoutListener;
import velvitro.reader.logIn.model.network.ServiceFactory;
import velvitro.reader.logIn.model.network.dto.DeviceRequest;
import velvitro.reader.logIn.model.network.dto.RegistrationRequest;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;

public class LogoutSubscriber implements rx.Observer<RegistrationRequest> {

  private final LogoutListener view;
  private ServiceFactory networkFactory;

  public LogoutSubscriber(LogoutListener view) {
    this.view = view;
    networkFactory = new ServiceFactory();
  }

  /**
   * Fire-and-forget call whose result is ignored. Its errors are only recorded, so a failed
   * unregister never changes what the listener is told.
   */
  private void unregisterDevice() {
    networkFactory.getRegistrationService().deleteRegistrationDevice(new DeviceRequest())
        .subscribe(new rx.Observer<String>() {

          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable throwable) {
            CrashReporter.recordThrowable(AppUtils.createTracedThrowable(throwable,
                LogoutSubscriber.class, "deleteRegistrationDevice", "", 0));
          }

          @Override public void onNext(String s) {

          }
        });
  }

  private void clearSession() {
    AppPreferences.getInstance().setUserId("");
    AppPreferences.getInstance().setActivateUserPassword("");
    AppPreferences.getInstance().setOtkToken("");
    // The intro page setting is cleared to null, whereas the strings above are cleared to empty
    // text.
    AppPreferences.getInstance().setAppIntroPageConf(null);
  }

  /**
   * clearSession and onSuccess run as soon as the unregister request is subscribed, not after that
   * request finishes.
   */
  @Override public void onCompleted() {
    unregisterDevice();
    clearSession();
    view.onSuccess();
  }

  @Override public void onError(Throwable throwable) {
    view.onError(throwable.getLocalizedMessage());
    CrashReporter.recordThrowable(AppUtils.createTracedThrowable(throwable,
        LogoutSubscriber.class, "LogOut", "", 0));
  }

  @Override public void onNext(RegistrationRequest response) {

  }
}
