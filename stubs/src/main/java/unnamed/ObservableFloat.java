// Stand-in for Compose's MutableFloatState: an observable float held in a kotlinx MutableStateFlow.
package unnamed;

public final class ObservableFloat {
    public final kotlinx.coroutines.flow.MutableStateFlow<Float> flow;

    public ObservableFloat(float value) {
        flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value);
    }

    public void setFloatValue(float value) {
        flow.setValue(value);
    }

    public float floatValue() {
        return flow.getValue();
    }
}
