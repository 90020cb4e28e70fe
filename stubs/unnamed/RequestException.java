// Stand-in for Volley's AuthFailureError (not served here), declared by unnamed.BodyRequest.
package unnamed;

public class RequestException extends Exception {}
