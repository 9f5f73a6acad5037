// Stand-in for Tingyun APM: marker left on instrumented classes.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
