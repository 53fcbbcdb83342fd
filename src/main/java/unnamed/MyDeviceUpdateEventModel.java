package unnamed;

/** Event on the app bus: the home's devices or groups changed. */
public class MyDeviceUpdateEventModel {
}
