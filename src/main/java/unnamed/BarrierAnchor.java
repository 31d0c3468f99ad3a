/*
 * Positions a barrier widget in the layout analyzer's dependency graph. applyToWidget links the
 * barrier's single start node to one edge of each counted member widget. Barrier type picks the
 * edge: 0 left, 1 right, 2 top, 3 bottom. It also makes both nodes of the barrier's own run wait
 * on that start node. Once the members have values, resolve takes their minimum or maximum plus
 * the margin. applyOwnDimension then writes the result as the widget's x for types 0 and 1, or its
 * y for types 2 and 3.
 */
package unnamed;

class BarrierAnchor extends ConstraintRun {

	public BarrierAnchor(ConstraintWidget widget) {
		super(widget);
	}

	/**
	 * Makes the given node of the barrier's own run wait on start: the node lists start among its
	 * targets, and start notifies it through its dependencies.
	 */
	private void linkAnchor(DependencyNode target) {
		this.start.dependencies.add(target);
		target.targets.add(this.start);
	}

	@Override
	public void resolve(Dependency dependency) {
		BarrierWidget barrier = (BarrierWidget) this.widget;
		int type = barrier.getBarrierType();
		// anchorMin uses -1 as a not-yet-set marker, so the first target always replaces it, while
		// anchorMax starts at 0. For target values 10, 40 and 25 the loop ends with anchorMin 10
		// and anchorMax 40.
		int anchorMin = -1;
		int anchorMax = 0;
		for (DependencyNode anchor : this.start.targets) {
			int targetValue = anchor.value;
			if (anchorMin == -1 || targetValue < anchorMin) {
				anchorMin = targetValue;
			}
			if (anchorMax < targetValue) {
				anchorMax = targetValue;
			}
		}
		// left and top barriers follow the smallest target, right and bottom the largest
		if (type == 0 || type == 2) {
			// With margin 5 and the targets above, a left barrier resolves to 15 and a right
			// barrier to 45.
			this.start.resolve(anchorMin + barrier.getMargin());
		} else {
			this.start.resolve(anchorMax + barrier.getMargin());
		}
	}

	@Override
	void applyToWidget() {
		if (!(this.widget instanceof BarrierWidget)) {
			return;
		}
		this.start.delegateToWidgetRun = true;
		BarrierWidget barrier = (BarrierWidget) this.widget;
		int type = barrier.getBarrierType();
		boolean allowsGoneWidget = barrier.allowsGoneWidget();
		int i = 0;
		switch (type) {
			case 0:
				this.start.type = DependencyNode.Type.LEFT;
				while (i < barrier.widgetsCount) {
					ConstraintWidget widget = barrier.widgets[i];
					// Members with visibility 8 are left out unless the barrier allows gone
					// widgets, so they never feed a value into resolve.
					if (allowsGoneWidget || widget.getVisibility() != 8) {
						DependencyNode targetDependency = widget.horizontalRun.start;
						targetDependency.dependencies.add(this.start);
						this.start.targets.add(targetDependency);
					}
					i++;
				}
				// Both ends of the barrier's own horizontal run wait on start, so they are
				// notified when the barrier position resolves.
				linkAnchor(this.widget.horizontalRun.start);
				linkAnchor(this.widget.horizontalRun.end);
				break;
			case 1:
				this.start.type = DependencyNode.Type.RIGHT;
				while (i < barrier.widgetsCount) {
					ConstraintWidget widget = barrier.widgets[i];
					if (allowsGoneWidget || widget.getVisibility() != 8) {
						DependencyNode targetDependency = widget.horizontalRun.end;
						targetDependency.dependencies.add(this.start);
						this.start.targets.add(targetDependency);
					}
					i++;
				}
				linkAnchor(this.widget.horizontalRun.start);
				linkAnchor(this.widget.horizontalRun.end);
				break;
			case 2:
				this.start.type = DependencyNode.Type.TOP;
				while (i < barrier.widgetsCount) {
					ConstraintWidget widget = barrier.widgets[i];
					if (allowsGoneWidget || widget.getVisibility() != 8) {
						DependencyNode targetDependency = widget.verticalRun.start;
						targetDependency.dependencies.add(this.start);
						this.start.targets.add(targetDependency);
					}
					i++;
				}
				linkAnchor(this.widget.verticalRun.start);
				linkAnchor(this.widget.verticalRun.end);
				break;
			case 3:
				this.start.type = DependencyNode.Type.BOTTOM;
				while (i < barrier.widgetsCount) {
					ConstraintWidget widget = barrier.widgets[i];
					if (allowsGoneWidget || widget.getVisibility() != 8) {
						DependencyNode targetDependency = widget.verticalRun.end;
						targetDependency.dependencies.add(this.start);
						this.start.targets.add(targetDependency);
					}
					i++;
				}
				linkAnchor(this.widget.verticalRun.start);
				linkAnchor(this.widget.verticalRun.end);
				break;
		}
	}

	@Override
	public void applyOwnDimension() {
		if (!(this.widget instanceof BarrierWidget)) {
			return;
		}
		BarrierWidget barrier = (BarrierWidget) this.widget;
		int type = barrier.getBarrierType();
		// Types 0 and 1 are the left and right barriers, so the resolved value is an x coordinate;
		// the others give a y.
		if (type == 0 || type == 1) {
			this.widget.setX(this.start.value);
		} else {
			this.widget.setY(this.start.value);
		}
	}

	@Override
	void reset() {
		this.runGroup = null;
		this.start.clear();
	}

	@Override
	boolean canBeOptimized() {
		return false;
	}
}
