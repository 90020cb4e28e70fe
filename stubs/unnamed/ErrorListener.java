// Stand-in for Volley's Response.ErrorListener (not served here): a type unnamed.BodyRequest takes.
package unnamed;

public interface ErrorListener {}
