/*
 * Tracks motion velocity along one axis and keeps it in currentVelocity only when it is fast
 * enough to fling and the config accepts it. onMotionEvent first reloads the minimum and maximum
 * fling limits whenever the source, device or axis changes, using the last* fields as a cache key.
 * It then feeds the event into a VelocityTracker obtained on first use, scales the result and
 * resets the config on a change or a direction flip. Finally it ignores speeds below the minimum
 * and clamps the rest to the maximum. The public constructor uses ViewConfiguration limits and
 * VelocityTracker readings; the package-private one accepts other strategies.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class FlingVelocityHelper {
	interface VelocityReader {
		float getVelocity(VelocityTracker tracker, MotionEvent event, int axis);
	}

	interface LimitsCalculator {
		void fillLimits(Context ctx, int[] limits, MotionEvent event, int axis);
	}

	private final Context context;
	private final Config config;
	private final LimitsCalculator limitsCalculator;
	private final VelocityReader velocityReader;
	/**
	 * limits[0] holds the minimum and limits[1] the maximum; a minimum of Integer.MAX_VALUE is
	 * treated as meaning that no fling is possible.
	 */
	private final int[] limits = new int[]{Integer.MAX_VALUE, 0};
	private VelocityTracker velocityTracker;
	private float currentVelocity;

	private static void fillVelocityLimits(Context ctx, int[] limits, MotionEvent event, int axis) {
		ViewConfiguration vc = ViewConfiguration.get(ctx);
		limits[0] = ViewConfigurationHelper.getMinimumFlingVelocity(ctx, vc, event.getDeviceId(), axis, event.getSource());
		limits[1] = ViewConfigurationHelper.getMaximumFlingVelocity(ctx, vc, event.getDeviceId(), axis, event.getSource());
	}

	private boolean updateSourceState(MotionEvent event, int axis) {
		int source = event.getSource();
		int devId = event.getDeviceId();
		// The cache fields start at -1, so the first event always fills the limits.
		if (lastSource == source && lastDeviceId == devId && lastAxis == axis) {
			return false;
		}
		limitsCalculator.fillLimits(context, limits, event, axis);
		lastSource = source;
		lastDeviceId = devId;
		lastAxis = axis;
		return true;
	}

	private int lastAxis = -1;
	private int lastSource = -1;
	private int lastDeviceId = -1;

	private float computeVelocity(MotionEvent event, int axis) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		return velocityReader.getVelocity(velocityTracker, event, axis);
	}

	private static float readVelocity(VelocityTracker tracker, MotionEvent event, int axis) {
		VelocityTrackerHelper.addMovement(tracker, event);
		VelocityTrackerHelper.computeCurrentVelocity(tracker, 1000);
		return VelocityTrackerHelper.getAxisVelocity(tracker, axis);
	}

	public FlingVelocityHelper(Context ctx, Config config) {
		this(ctx, config, (ctu, limits1, event, axis) -> fillVelocityLimits(ctu, limits1, event, axis),
				(vt, event, axis) -> readVelocity(vt, event, axis));
	}

	public void onMotionEvent(MotionEvent event, int axis) {
		boolean changed = updateSourceState(event, axis);

		// With no possible fling, the tracker is recycled and currentVelocity is left unchanged.
		if (limits[0] == Integer.MAX_VALUE) {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			return;
		}

		float vel = computeVelocity(event, axis);
		vel *= config.getScale();
		float sign = Math.signum(vel);
		// A zero velocity never counts as a flip; for example, a stored 500 followed by -200
		// resets the config, but 500 followed by 0 does not.
		if (changed || ((sign != Math.signum(currentVelocity)) && (sign != 0f))) {
			config.reset();
		}
		float absVel = Math.abs(vel);
		// Speeds below the minimum return after any reset, without updating currentVelocity.
		if (absVel < limits[0]) {
			return;
		}
		// Clamping keeps the sign; for example, with a maximum of 8000, a velocity of 12000
		// becomes 8000 and -12000 becomes -8000.
		vel = Math.max(-limits[1], Math.min(vel, limits[1]));
		currentVelocity = config.isAccepted(vel) ? vel : 0f;
	}

	FlingVelocityHelper(Context ctx, Config config, LimitsCalculator lc, VelocityReader vr) {
		this.context = ctx;
		this.config = config;
		this.limitsCalculator = lc;
		this.velocityReader = vr;
	}
}
