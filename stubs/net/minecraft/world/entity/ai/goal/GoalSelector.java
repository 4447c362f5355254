// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /** Each tick, runs every usable goal whose flags no goal of higher priority took this tick. */
    public void tick() {
        EnumSet<Goal.Flag> taken = EnumSet.noneOf(Goal.Flag.class);
        for (Entry entry : goals) {
            if (Collections.disjoint(entry.goal.getFlags(), taken) && entry.goal.m_8036_()) {
                taken.addAll(entry.goal.getFlags());
                entry.goal.m_8037_();
            }
        }
    }
}
