package manager2;

/**
 * The SNMP side of the manager: WAN agents that report to this machine.
 */
class SNMPMgr {
    /** Inform count of each WAN agent entry (1928 entries), kept in step by deleteWanAgent. */
    static int[] INFORM_INTERNET_COUNT = new int[256];
}
