/*
 * Builder for SettingsMessage2: each setter calls ensureMutable before writing into the wrapped
 * instance and returns this so calls chain, for example new
 * EventBuilder().setStatus(1).setExtras(extras). Both constructors start from the default
 * instance.
 */
package unnamed;

public final class EventBuilder extends AbstractProtoMessage
    implements MessageLite2 {

  public EventBuilder() {
    super(SettingsMessage2.getDefaultInstance());
  }

  public final EventBuilder setConfig(ConfigMessage val) {
    ensureMutable();
    SettingsMessage2.setConfig((SettingsMessage2) this.instance, val);
    return this;
  }

  public final EventBuilder setExtras(ExtrasMessage val) {
    ensureMutable();
    SettingsMessage2.setExtras((SettingsMessage2) this.instance, val);
    return this;
  }

  public final EventBuilder setStatus(int val) {
    ensureMutable();
    SettingsMessage2.setStatus((SettingsMessage2) this.instance, val);
    return this;
  }

  public EventBuilder(BuilderMarker marker) {
    super(SettingsMessage2.getDefaultInstance());
  }
}
