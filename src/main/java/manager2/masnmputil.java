package manager2;

import java.rmi.Naming;

import jalnono.SimpleRMIInterface;

/**
 * Settings of a remote agent (Manager2.ViewBuffer != 0). The agent at Manager2.ViewBufferIP is
 * reached at its data server, on the port of its network entry; its items are copied into buffer
 * ViewBuffer of the local data server before a dialog reads them, and back after the dialog
 * writes them. Every failure leaves the items as they are.
 */
public class masnmputil {

    /** The items of each group: {item, count}; a count of -1 is a single value. */
    static final int[][] GROUP_SMS = {{2207, -1}, {265, -1}, {268, -1}, {270, -1}, {271, -1},
                                      {279, -1}, {319, 177}};
    static final int[][] GROUP_SMS_TEST = {{272, -1}, {275, -1}, {277, -1}, {278, -1}};
    static final int[][] GROUP_EPRC = {{312, 177}, {315, 177}, {316, 177}, {319, 177}, {320, 177}};
    static final int[][] GROUP_BROADCAST = {{2101, -1}, {2102, -1}, {2103, -1}, {315, 177}};

    SimpleRMIInterface agent() throws Exception {
        mautil mu = new mautil();
        int entry = mu.magetNetEntryIndex(Manager2.ViewBuffer, Manager2.ViewBufferIP);
        return (SimpleRMIInterface) Naming.lookup("rmi://" + Manager2.ViewBufferIP + ":"
                                                  + Manager2.agentPortNo[entry] + "/SimpleRMIImpl");
    }

    /** Copies items between the agent (buffer 0) and the local view buffer. */
    void copy(int[][] group, boolean fromAgent) {
        try {
            SimpleRMIInterface agent = agent();
            SimpleRMIInterface from = fromAgent ? agent : Manager2.myServerObject;
            SimpleRMIInterface to = fromAgent ? Manager2.myServerObject : agent;
            int fromBuffer = fromAgent ? 0 : Manager2.ViewBuffer;
            int toBuffer = fromAgent ? Manager2.ViewBuffer : 0;
            for (int i = 0; i < group.length; i++) {
                int count = group[i][1] == -1 ? 1 : group[i][1];
                for (int k = 0; k < count; k++) {
                    int arrayIndex = group[i][1] == -1 ? -1 : k;
                    to.setData(Manager2.osName, group[i][0],
                               from.getDataInt(Manager2.osName, group[i][0], arrayIndex, fromBuffer),
                               from.getDataString(Manager2.osName, group[i][0], arrayIndex, fromBuffer),
                               arrayIndex, toBuffer);
                }
            }
            if (!fromAgent)
                agent.WriteCFG(Manager2.osName);
        } catch (Exception e) {
        }
    }

    /** Group 21: the SMS settings, with the agent's serial ports (2208); group 24: broadcast. */
    void magetRemoteGroupData(int group, int a, int b) {
        if (group == 21) {
            copy(GROUP_SMS, true);
            int ports = new mautil().magetDataInt(Manager2.osName, 2207, -1, Manager2.ViewBuffer);
            copy(new int[][] {{2208, ports}}, true);
        } else if (group == 24) {
            copy(GROUP_BROADCAST, true);
        }
    }

    /** Group 128: the event flags of count events; group 130: count named broadcast computers. */
    void magetRemoteGroupDataNext(int group, int count) {
        if (group == 128)
            copy(GROUP_EPRC, true);
        else if (group == 130)
            copy(new int[][] {{2104, count}, {2105, count}}, true);
    }

    void masetRemoteGroupData(int group, int a) {
        if (group == 21)
            copy(GROUP_SMS, false);
    }

    /** Hands the SMS test to the agent: its test items, then 116 = 15. */
    void masetRemoteSMSTest() {
        copy(GROUP_SMS_TEST, false);
        try {
            agent().setData(Manager2.osName, 116, 15, "", -1, 0);
        } catch (Exception e) {
        }
    }

    void setremoteGroupDataEPRC() {
        copy(GROUP_EPRC, false);
    }

    void setremoteGroupDataBroadcast() {
        int count = new mautil().magetDataInt(Manager2.osName, 2103, -1, Manager2.ViewBuffer);
        copy(new int[][] {{2104, count}, {2105, count}}, false);
        copy(GROUP_BROADCAST, false);
    }
}
