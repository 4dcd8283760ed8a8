package unnamed;

import android.view.LayoutInflater;

/**
 * Supplies a new InflatedViewPresenter on each get(), built from whatever the three providers
 * return at that moment.
 */
public final class InflaterPresenterFactory implements Supplier2 {
	private final Supplier2 presenterProvider;
	private final Supplier2 inflaterProvider;
	private final Supplier2 stateProvider;

	public InflaterPresenterFactory(Supplier2 presenterProvider, Supplier2 inflaterProvider, Supplier2 stateProvider) {
		this.presenterProvider = presenterProvider;
		this.inflaterProvider = inflaterProvider;
		this.stateProvider = stateProvider;
	}

	public static InflaterPresenterFactory create(Supplier2 presenterProvider, Supplier2 inflaterProvider, Supplier2 stateProvider) {
		return new InflaterPresenterFactory(presenterProvider, inflaterProvider, stateProvider);
	}

	public static InflatedViewPresenter newInstance(ScreenContext ctx, LayoutInflater inflater, ConfigStore state) {
		return new InflatedViewPresenter(ctx, inflater, state);
	}

	@Override
	public InflatedViewPresenter get() {
		// The casts fail with ClassCastException if a provider returns a different type, and this
		// happens only when get() runs, not at construction.
		return newInstance(
				(ScreenContext) presenterProvider.get(),
				(LayoutInflater) inflaterProvider.get(),
				(ConfigStore) stateProvider.get()
		);
	}
}
