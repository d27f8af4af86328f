/*
 * Click callback that flips auto-mark through the shared handle and returns the NoResult singleton
 * as its value.
 */
package unnamed;

/** The toggle's click: variant 0 for the sized toggle in its row, 1 for the plain one; both flip the setting. */
public final class InteractionLambda implements NoArgFunction {
    public final InteractionHandle interaction;
    public final int variant;

    public InteractionLambda(InteractionHandle interaction, int variant) {
        this.interaction = interaction;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        interaction.toggle();
        return NoResult.INSTANCE;
    }
}
