/*
 * Three read-only MyBatis queries against the nrvm data source. Each returns NJ device rows whose
 * job ended after the start of 2021, filtered for one kind of suspect value. The CDATA section
 * keeps the < and > comparisons from being parsed as XML.
 */
package uml.tech.data.check.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Component;

import uml.tech.data.check.entity.FarmWork;

@Component
@DS("nrvm")
public interface FarmWorkMapper {

    /**
     * Unfixed rows whose equipment code is 0 or strictly between 22 and 255, so 23 and 254 match
     * while 22 and 255 do not.
     */
    @Select({"<script>", "<![CDATA[", "select did,jobStartTime,jobEndTime,jobType,jobEquipment,jobWidth " +
            "from farm_work where did like 'NJ%' and fixFlag = 0 and jobEndTime > '2021-01-01 00:00:00' and ((jobEquipment > 22 and jobEquipment < 255) or jobEquipment=0) ", "]]>", "</script>"})
    List<FarmWork> getErrorJobEquipmentData();

    /**
     * Width above 10 or exactly 0, for job types other than 1 and 4; fixFlag is not checked.
     */
    @Select({"<script>", "<![CDATA[", "select did,jobStartTime,jobEndTime,jobWidth,jobArea,jobType,jobEquipment " +
            "from farm_work where did like 'NJ%' and jobEndTime > '2021-01-01 00:00:00' and (jobWidth > 10 or jobWidth =0) and (jobType !=4 and jobType !=1) and (jobType !=4 and jobType !=4)", "]]>", "</script>"})
    List<FarmWork> getErrorJobWidthData();

    /**
     * Unfixed rows whose end is more than ten days after start: ten days and one second matches,
     * exactly ten days does not.
     */
    @Select({"<script>", "<![CDATA[", "select did,jobStartTime,jobEndTime,jobArea,jobWidth,jobType,jobEquipment " +
            "from farm_work where did like 'NJ%' AND DATE_ADD(jobStartTime,INTERVAL 10 DAY) < jobEndTime AND jobEndTime > '2021-01-01 00:00:00' and fixFlag =0", "]]>", "</script>"})
    List<FarmWork> getErrorJobTimeData();

}
