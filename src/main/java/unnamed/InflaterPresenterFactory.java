/*
 * A Provider that builds a new InflatedViewPresenter on each get() from three other providers,
 * casting their untyped results to ScreenContext, LayoutInflater and ConfigStore. create and
 * newInstance are static shortcuts for the constructor and for direct building.
 */
package unnamed;

import android.view.LayoutInflater;

import javax.inject.Provider;

public final class InflaterPresenterFactory implements Provider<Object> {
	private final Provider<Object> presenterProvider;
	private final Provider<Object> inflaterProvider;
	private final Provider<Object> stateProvider;

	public InflaterPresenterFactory(Provider<Object> presenterProvider, Provider<Object> inflaterProvider, Provider<Object> stateProvider) {
		this.presenterProvider = presenterProvider;
		this.inflaterProvider = inflaterProvider;
		this.stateProvider = stateProvider;
	}

	public static InflaterPresenterFactory create(Provider<Object> presenterProvider, Provider<Object> inflaterProvider, Provider<Object> stateProvider) {
		return new InflaterPresenterFactory(presenterProvider, inflaterProvider, stateProvider);
	}

	public static InflatedViewPresenter newInstance(ScreenContext ctx, LayoutInflater inflater, ConfigStore state) {
		return new InflatedViewPresenter(ctx, inflater, state);
	}

	@Override
	public InflatedViewPresenter get() {
		// Each call queries all three providers again; a result of the wrong type throws
		// ClassCastException here.
		return newInstance(
				(ScreenContext) presenterProvider.get(),
				(LayoutInflater) inflaterProvider.get(),
				(ConfigStore) stateProvider.get()
		);
	}
}
