/*
 * A task bound to a MeasurementClient: it asks the client's service for the current screen class
 * through the callback, and on dismiss gives the callback a null result.
 */
package unnamed;

public final class ScreenTrackingTask extends MeasurementClient.Task {
    public final MeasurementClient owner;
    public final ResultCallback screenCallback;

    public ScreenTrackingTask(MeasurementClient owner, ResultCallback screenCallback) {
        owner.super();
        this.owner = owner;
        this.screenCallback = screenCallback;
    }

    @Override
    public final void reportScreenView() {
        MeasurementClient.getService(owner).getCurrentScreenClass(screenCallback);
    }

    @Override
    public final void dismiss() {
        screenCallback.onResult(null);
    }
}
