// Stand-in for play-services-measurement's event (not served here): a type unnamed.ServiceTask passes on.
package unnamed;

public interface ServiceEvent {}
