/*
 * Signals a dependency cycle, keeping the builders that form it and listing them in the message.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends DependencyException {

    public final List<ComponentBuilder<?>> cycle;


    public DependencyCycleException(List<ComponentBuilder<?>> cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        this.cycle = cycle;
    }

}
