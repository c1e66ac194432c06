CREATE TABLE IF NOT EXISTS farm_work (
    did VARCHAR(64),
    jobStartTime DATETIME,
    jobEndTime DATETIME,
    jobType INT,
    jobEquipment INT,
    jobWidth DOUBLE,
    jobArea DOUBLE,
    fixFlag INT
);
