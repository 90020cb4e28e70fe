package unnamed;

/** The base of every request's params: QuoteRequestHelper turns it into a JSON object and adds the fields. */
public class ParamsTypeToken {
}
