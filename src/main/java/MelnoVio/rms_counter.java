package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one string for each key in a record store of that name, in its first record.
 */
public class rms_counter {

    /**
     * Answers "" when nothing is stored under the key.
     */
    static String Get(String key) {
        String value = "";
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            if (rs.getNumRecords() > 0) {
                value = new String(rs.getRecord(1));
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return value;
    }

    static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
