/*
 * Abstract bundle that exposes four components through getters that subclasses implement.
 */
package unnamed;

public abstract class ComponentBundle extends ComponentBundleBase {
    public abstract FirstComponent getFirstComponent();

    public abstract SecondComponent getSecondComponent();

    public abstract ThirdComponent getThirdComponent();

    public abstract FourthComponent getFourthComponent();
}
