/*
 * Supplies the phone country-code choices. The list is built once into a static list and that same
 * list is returned on every later call. Each entry pairs a dialing code with a Chinese display
 * name and a two-letter region code, in the order added.
 */
package app.login.zone;

import com.ixratia.login.entity.ZoneNumberEntity;

import java.util.ArrayList;
import java.util.List;

public class ZoneNumbers {
    /**
     * Shared by all callers; the method hands out this list itself, so a change made by one caller
     * is seen by every later caller.
     */
    private static List<ZoneNumberEntity> zoneNumbers = new ArrayList<>();

    /**
     * 初始常用的国家 CODE
     */
    public static List<ZoneNumberEntity> zoneNumberEntities() {
        // Once the list is filled it is returned as is, so the entries are added only on the first
        // call.
        if (zoneNumbers != null && zoneNumbers.size() > 0) {
            return zoneNumbers;
        }
        zoneNumbers.clear();
        zoneNumbers.add(new ZoneNumberEntity(86, "中国大陆", "CN"));
        zoneNumbers.add(new ZoneNumberEntity(852, "香港", "HK"));
        zoneNumbers.add(new ZoneNumberEntity(853, "澳门", "MO"));
        zoneNumbers.add(new ZoneNumberEntity(886, "台湾", "TW"));
        zoneNumbers.add(new ZoneNumberEntity(60, "马来西亚", "MY"));
        zoneNumbers.add(new ZoneNumberEntity(63, "菲律宾", "PH"));
        zoneNumbers.add(new ZoneNumberEntity(65, "新加坡", "SG"));
        zoneNumbers.add(new ZoneNumberEntity(66, "泰国", "TH"));
        zoneNumbers.add(new ZoneNumberEntity(81, "日本", "JP"));
        zoneNumbers.add(new ZoneNumberEntity(82, "韩国", "KR"));
        zoneNumbers.add(new ZoneNumberEntity(91, "印度", "IN"));
        zoneNumbers.add(new ZoneNumberEntity(7, "俄罗斯", "RU"));
        zoneNumbers.add(new ZoneNumberEntity(30, "希腊", "GR"));
        zoneNumbers.add(new ZoneNumberEntity(31, "荷兰", "NL"));
        zoneNumbers.add(new ZoneNumberEntity(34, "西班牙", "ES"));
        zoneNumbers.add(new ZoneNumberEntity(41, "瑞士", "CH"));
        zoneNumbers.add(new ZoneNumberEntity(45, "丹麦", "DK"));
        zoneNumbers.add(new ZoneNumberEntity(46, "瑞典", "SE"));
        zoneNumbers.add(new ZoneNumberEntity(47, "挪威", "NO"));
        zoneNumbers.add(new ZoneNumberEntity(351, "葡萄牙", "PT"));
        zoneNumbers.add(new ZoneNumberEntity(61, "澳大利亚", "AU"));
        zoneNumbers.add(new ZoneNumberEntity(64, "新西兰", "NZ"));
        // The US and Canada share dialing code 1, so the code alone does not identify an entry;
        // the region code tells them apart.
        zoneNumbers.add(new ZoneNumberEntity(1, "美国", "US"));
        zoneNumbers.add(new ZoneNumberEntity(1, "加拿大", "CA"));
        zoneNumbers.add(new ZoneNumberEntity(44, "英国", "GB"));
        zoneNumbers.add(new ZoneNumberEntity(49, "德国", "DE"));
        zoneNumbers.add(new ZoneNumberEntity(39, "意大利", "IT"));
        zoneNumbers.add(new ZoneNumberEntity(33, "法国", "FR"));
        zoneNumbers.add(new ZoneNumberEntity(52, "墨西哥", "MX"));
        zoneNumbers.add(new ZoneNumberEntity(54, "阿根廷", "AR"));
        zoneNumbers.add(new ZoneNumberEntity(55, "巴西", "BR"));
        // After the first call the list holds 31 entries.
        return zoneNumbers;
    }
}
