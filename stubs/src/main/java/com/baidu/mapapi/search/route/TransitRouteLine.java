/* Stand-in for the Baidu search SDK (a search server no registry serves): one transit plan, its
 * steps in order; Parcelable, so that it can travel in an intent. */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Baidu's TransitRouteLine, this one holds only its steps, with no start, end, title or
 * step way points, and only the steps go into the parcel.
 */
public class TransitRouteLine implements Parcelable {
    final List<TransitStep> steps = new ArrayList<TransitStep>();

    public static class TransitStep {
        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        final TransitRouteStepType type;
        final RouteNode entrance, exit;
        final VehicleInfo vehicle;
        final String instructions;
        final int distance, duration;

        TransitStep(TransitRouteStepType type, RouteNode entrance, RouteNode exit, VehicleInfo vehicle,
                    String instructions, int distance, int duration) {
            this.type = type;
            this.entrance = entrance;
            this.exit = exit;
            this.vehicle = vehicle;
            this.instructions = instructions;
            this.distance = distance;
            this.duration = duration;
        }

        public TransitRouteStepType getStepType() {
            return type;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public VehicleInfo getVehicleInfo() {
            return vehicle;
        }

        public String getInstructions() {
            return instructions;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }
    }

    TransitRouteLine() {
    }

    public List<TransitStep> getAllStep() {
        return steps;
    }

    /**
     * Distance and duration are summed from the steps, whereas Baidu's route line keeps its own
     * totals as the service sent them.
     */
    public int getDistance() {
        int sum = 0;
        for (TransitStep s : steps) {
            sum += s.distance;
        }
        return sum;
    }

    public int getDuration() {
        int sum = 0;
        for (TransitStep s : steps) {
            sum += s.duration;
        }
        return sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(steps.size());
        for (TransitStep s : steps) {
            out.writeInt(s.type.ordinal());
            writeNode(out, s.entrance);
            writeNode(out, s.exit);
            out.writeString(s.vehicle == null ? null : s.vehicle.getTitle());
            out.writeString(s.instructions);
            out.writeInt(s.distance);
            out.writeInt(s.duration);
        }
    }

    private static void writeNode(Parcel out, RouteNode node) {
        out.writeString(node.getTitle());
        out.writeDouble(node.getLocation().latitude);
        out.writeDouble(node.getLocation().longitude);
    }

    private static RouteNode readNode(Parcel in) {
        return new RouteNode(in.readString(), new LatLng(in.readDouble(), in.readDouble()));
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            TransitRouteLine line = new TransitRouteLine();
            for (int n = in.readInt(); n > 0; n--) {
                TransitStep.TransitRouteStepType type = TransitStep.TransitRouteStepType.values()[in.readInt()];
                RouteNode entrance = readNode(in), exit = readNode(in);
                String vehicle = in.readString();
                line.steps.add(new TransitStep(type, entrance, exit, vehicle == null ? null : new VehicleInfo(vehicle),
                        in.readString(), in.readInt(), in.readInt()));
            }
            return line;
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };
}
