// Stand-in for Compose foundation's FocusInteraction.Unfocus.
package unnamed;

public final class EndEvent {
    public final StartEvent focus;

    public EndEvent(StartEvent focus) { this.focus = focus; }
}
