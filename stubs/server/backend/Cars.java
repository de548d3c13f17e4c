/* Stand-in backend (see Backend): members' cars, driving licences and 114 move-car registrations
 * (car/*). Writes arrive as one jsonEntity field; violations are looked up by plate and licence
 * records by file number in the data file, for the cars and licences members have added. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class Cars {
    static void register(final Backend b) {
        final Store s = b.store;
        // the cars and licences of an owner's phone
        b.on("car/carinfolist.do", req -> listed(owned(s.cars, req.need("owner_phone"))));
        b.on("car/licenseinfolist.do", req -> listed(owned(s.licences, req.need("owner_phone"))));
        // add a car; one record per plate
        b.on("car/addcarinfo.do", req -> {
            Map<String, Object> car = entity(req);
            synchronized (s.cars) {
                if (find(s.cars, "Car_license_no", (String) car.get("Car_license_no")) != null) {
                    throw new Backend.Fail("05005", "汽车信息已存在");
                }
                car.put("Status", 0);
                car.put("Creattime", Backend.now());
                s.cars.add(car);
            }
            return null;
        });
        // add a licence; one record per file number
        b.on("car/addlicenseinfo.do", req -> {
            Map<String, Object> licence = entity(req);
            synchronized (s.licences) {
                if (find(s.licences, "License_file_no", (String) licence.get("License_file_no")) != null) {
                    throw new Backend.Fail("05005", "驾照信息已存在");
                }
                licence.put("Creattime", Backend.now());
                s.licences.add(licence);
            }
            return null;
        });
        // a new plate or a listed car: register for 114 move-car with a password
        b.on("car/addcar114info.do", req -> move(s, req, true));
        b.on("car/bundlingCar114info.do", req -> move(s, req, false));
        // cancel 114 move-car: with the 114 password, or by the car's owner without it
        b.on("car/delcar114info.do", req -> {
            synchronized (s.cars) {
                Map<String, Object> car = find(s.cars, "Car_license_no", req.need("Car_license_no"));
                String password = req.get("Password_114");
                Store.Member m = req.member();
                boolean owner = m != null && (m.id.equals(car == null ? null : car.get("ID"))
                        || m.mobilePhone.equals(car == null ? null : car.get("Owner_phone")));
                if (car == null || ((Number) car.get("Status")).intValue() == 0
                        || (password.isEmpty() ? !owner : !password.equals(car.get("Password_114")))) {
                    throw new Backend.Fail("06003", "无车辆信息，删除失败");
                }
                car.put("Status", 0);
                car.remove("Password_114");
            }
            return null;
        });
        // delete a car or a licence
        b.on("car/delcarinfo.do", req -> remove(s.cars, "Car_license_no", req.need("Car_license_no")));
        b.on("car/dellicenseinfo.do", req -> remove(s.licences, "License_file_no", req.need("License_file_no")));
        // the violations of an added car's plate
        b.on("car/carinfoquery.do", req -> {
            String plate = req.need("Car_license_no");
            synchronized (s.cars) {
                if (find(s.cars, "Car_license_no", plate) == null) {
                    throw new Backend.Fail("06001", "没有违章信息");
                }
            }
            List<JsonObject> found = b.data.where("violations", "plate", plate);
            if (found.isEmpty()) {
                throw new Backend.Fail("06001", "没有违章信息");
            }
            return found;
        });
        // the record of an added licence: its holder from the licence, the rest by file number
        b.on("car/licenseinfoquery.do", req -> {
            String fileNo = req.need("License_file_no");
            Map<String, Object> licence;
            synchronized (s.licences) {
                licence = find(s.licences, "License_file_no", fileNo);
            }
            List<JsonObject> found = b.data.where("licenceRecords", "dabh", fileNo);
            if (licence == null || found.isEmpty()) {
                throw new Backend.Fail("06001", "没有违章信息");
            }
            JsonObject record = found.get(0).deepCopy();
            record.addProperty("xm", String.valueOf(licence.get("Name")));
            // the sex from the ID number, as the look-ups read it: the 17th digit is odd for men
            String id = String.valueOf(licence.get("Member_id_no"));
            record.addProperty("xb", id.length() > 16 && (id.charAt(16) - '0') % 2 == 0 ? "0" : "1");
            record.addProperty("sfzmhm", id);
            return record;
        });
    }

    private static Object move(Store s, Req req, boolean isNew) throws Backend.Fail {
        Map<String, Object> entity = entity(req);
        String plate = (String) entity.get("Car_license_no");
        String password = (String) entity.get("Password_114");
        if (password == null || password.isEmpty()) {
            throw new Backend.Fail("00998", "请输入114挪车密码");
        }
        synchronized (s.cars) {
            Map<String, Object> car = find(s.cars, "Car_license_no", plate);
            if (car != null && ((Number) car.get("Status")).intValue() != 0) {
                throw new Backend.Fail("0622101", "该车牌已绑定");
            }
            if (car == null && !isNew) {
                throw new Backend.Fail("06003", "无车辆信息");
            }
            if (car == null) {
                car = new java.util.LinkedHashMap<String, Object>();
                car.put("ID", entity.get("ID"));
                car.put("Car_license_no", plate);
                car.put("Car_id", "");
                car.put("Owner_phone", entity.get("Owner_phone"));
                car.put("Creattime", Backend.now());
                s.cars.add(car);
            }
            car.put("Status", 1);
            car.put("Password_114", password);
        }
        return null;
    }

    private static Map<String, Object> entity(Req req) throws Backend.Fail {
        Map<String, Object> entity = Backend.GSON.fromJson(req.need("jsonEntity"), new TypeToken<Map<String, Object>>() {}.getType());
        if (entity == null) {
            throw new Backend.Fail("00998", "参数为空");
        }
        return entity;
    }

    private static List<Map<String, Object>> owned(List<Map<String, Object>> records, String phone) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        synchronized (records) {
            for (Map<String, Object> r : records) {
                if (phone.equals(r.get("Owner_phone"))) {
                    Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(r);
                    copy.remove("Password_114");
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> listed(List<Map<String, Object>> records) throws Backend.Fail {
        if (records.isEmpty()) {
            throw new Backend.Fail("06001", "没有数据");
        }
        return records;
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String field, String value) {
        for (Map<String, Object> r : records) {
            if (value != null && value.equals(r.get(field))) {
                return r;
            }
        }
        return null;
    }

    private static Object remove(List<Map<String, Object>> records, String field, String value) throws Backend.Fail {
        synchronized (records) {
            for (Iterator<Map<String, Object>> it = records.iterator(); it.hasNext(); ) {
                if (value.equals(it.next().get(field))) {
                    it.remove();
                    return null;
                }
            }
        }
        throw new Backend.Fail("06003", "无车辆信息，删除失败");
    }
}
