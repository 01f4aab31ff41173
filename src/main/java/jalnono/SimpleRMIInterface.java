package jalnono;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The data server's calls. platform is the caller's platform code; bufferIndex 0 is this
 * machine's data, other buffers hold copies taken from remote agents.
 */
public interface SimpleRMIInterface extends Remote {

    /** dataLong is the array index of the item, -1 for a single value. */
    int setData(int platform, int index, int dataInt, String dataString, long dataLong,
                int bufferIndex) throws RemoteException;

    int getDataInt(int platform, int index, int arrayIndex, int bufferIndex) throws RemoteException;

    long getDataLong(int platform, int index, int bufferIndex) throws RemoteException;

    /** Item 138 removes and returns the oldest queued event, or null when there is none. */
    String getDataString(int platform, int index, int arrayIndex, int bufferIndex)
            throws RemoteException;

    /** Sets the ext item (index, entry = dataInt, ext = dataLong). */
    int setDataIntExt(int platform, int index, int dataInt, int dataIntExt, long dataLong,
                      int bufferIndex) throws RemoteException;

    int getDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext)
            throws RemoteException;

    String getDataStringExt(int platform, int index, int arrayIndex, int bufferIndex, int ext)
            throws RemoteException;

    /** Item 138 queues "dataInt,portIndex,upsIndex,extIndex" as an event. */
    int setUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong,
                       int portIndex, int upsIndex, int extIndex, int bufferIndex)
            throws RemoteException;

    int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex,
                      int bufferIndex) throws RemoteException;

    long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex, int bufferIndex)
            throws RemoteException;

    String getUPSInfoString(int platform, int index, int portIndex, int upsIndex, int arrayIndex,
                            int bufferIndex) throws RemoteException;

    int InitMemoryWithoutCFG(int platform) throws RemoteException;

    int InitMemoryWithCFG(int platform) throws RemoteException;

    int ReadCFG(int platform) throws RemoteException;

    int WriteCFG(int platform) throws RemoteException;

    int WriteEventLog(int platform) throws RemoteException;

    int WriteDataLog(int platform) throws RemoteException;

    int EventLogRecord(int platform, int eventId, String text, String portName, String upsName,
                       String faultCode, int moduleIndex) throws RemoteException;

    int RMIServerStop(int platform) throws RemoteException;

    int RMIServerExit(int platform) throws RemoteException;
}
