// Stand-in for the base of result-state holders; kind is the merged-class id the subclass passes.
package unnamed;

public class ResultState {
    public ResultState(int kind) {
    }
}
